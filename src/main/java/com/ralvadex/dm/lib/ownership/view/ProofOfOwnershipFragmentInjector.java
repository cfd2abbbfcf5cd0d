/*
 * Fills a ProofOfOwnershipFragment from a Toothpick scope. The base fragment injector runs first,
 * then the package-private viewModel field gets the scope's VehicleViewModel.
 */
package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.VehicleViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipFragmentInjector implements MemberInjector<ProofOfOwnershipFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ProofOfOwnershipFragment target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(VehicleViewModel.class);
    }
}
