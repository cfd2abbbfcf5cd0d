package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.VehicleViewModel;

import n.e_2;
import n.f_2;

public final class ProofOfOwnershipFragmentInjector implements e_2<ProofOfOwnershipFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base fields are filled first, and the view model after them.
     */
    @Override
    public void a(ProofOfOwnershipFragment target, f_2 container) {
        baseInjector.a(target, container);
        target.viewModel = container.a(VehicleViewModel.class);
    }
}
