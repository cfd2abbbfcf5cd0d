package com.ralvadex.dm.lib.membership.repository;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds a MembershipRepositoryHolder from a MembershipRepositoryRx looked up in the given
 * container.
 */
public final class MembershipRepositoryFactory implements a<MembershipRepositoryHolder> {

	@Override
	public MembershipRepositoryHolder b(f_2 container) {

		// d returns the container unchanged, so the lookup below uses the caller's container.
		container = d(container);

		MembershipRepositoryRx repositoryRx = container.a(MembershipRepositoryRx.class);
		MembershipRepositoryHolder holder = new MembershipRepositoryHolder(repositoryRx);

		return holder;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 container) {
		return container;
	}
}
