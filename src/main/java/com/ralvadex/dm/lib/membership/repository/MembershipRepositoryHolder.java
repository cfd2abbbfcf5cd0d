/*
 * Keeps a MembershipRepositoryRx reference in a private final field that the constructor sets
 * once.
 */
package com.ralvadex.dm.lib.membership.repository;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;

public class MembershipRepositoryHolder {

	private final MembershipRepositoryRx repository;

	public MembershipRepositoryHolder(MembershipRepositoryRx repository) {
		io.reactivex.subjects.PublishSubject.create();
		this.repository = repository;
	}
}
