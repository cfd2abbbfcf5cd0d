package com.ralvadex.dm.lib.features.membership.domain;

/**
 * Bound as a singleton by MembershipModule, so all membership screens of one activity share it.
 * No presenter calls a member of it yet.
 */
public class MembershipInteractor {

    public MembershipInteractor() {
    }
}
