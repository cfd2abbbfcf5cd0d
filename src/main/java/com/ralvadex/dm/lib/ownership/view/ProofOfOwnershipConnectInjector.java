/*
 * Fills a ProofOfOwnershipFragment2 from a Toothpick scope. The base fragment injector runs first.
 * Then the fragment gets ProofOfOwnershipViewModel and the Boolean bound under the name
 * fromCarConnection, which ProofOfOwnershipModule provides.
 */
package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipConnectInjector implements MemberInjector<ProofOfOwnershipFragment2> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ProofOfOwnershipFragment2 target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(ProofOfOwnershipViewModel.class);
        target.fromCarConnection = container.getInstance(Boolean.class, "fromCarConnection");
    }
}
