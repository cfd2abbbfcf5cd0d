/*
 * Toothpick factory that wraps the MembershipRepositoryRx bound in the given scope in a new
 * MembershipRepositoryHolder on each createInstance call. It reports neither a singleton nor a
 * scope annotation. Because getTargetScope returns the scope unchanged, the lookup happens in the
 * caller's scope.
 */
package com.ralvadex.dm.lib.membership.repository;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class MembershipRepositoryFactory implements Factory<MembershipRepositoryHolder> {

	@Override
	public MembershipRepositoryHolder createInstance(Scope container) {

		container = getTargetScope(container);

		MembershipRepositoryRx repositoryRx = container.getInstance(MembershipRepositoryRx.class);
		MembershipRepositoryHolder holder = new MembershipRepositoryHolder(repositoryRx);

		return holder;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
