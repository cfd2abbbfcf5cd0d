package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills ProofOfOwnershipFragment2 with the first view model and with the named car-connection
 * flag.
 */
public final class ProofOfOwnershipConnectInjector implements e_2<ProofOfOwnershipFragment2> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(ProofOfOwnershipFragment2 target, f_2 container) {
        baseInjector.a(target, container);
        target.viewModel = container.a(ProofOfOwnershipViewModel.class);
        target.fromCarConnection = container.c(Boolean.class, "fromCarConnection");
    }
}
