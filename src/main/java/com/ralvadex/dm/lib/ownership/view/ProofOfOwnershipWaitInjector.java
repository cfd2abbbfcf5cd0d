/*
 * Fills a ProofOfOwnershipWaitFragment from a Toothpick scope. The base fragment injector runs
 * first. Then the fragment gets ProofOfOwnershipViewModel2 and the Boolean named
 * fromCarConnection, whose value getMenuResId needs.
 */
package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipWaitInjector implements MemberInjector<ProofOfOwnershipWaitFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ProofOfOwnershipWaitFragment target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(ProofOfOwnershipViewModel2.class);
        target.fromCarConnection = container.getInstance(Boolean.class, "fromCarConnection");
    }
}
