package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel2;

import n.e_2;
import n.f_2;

/**
 * Reads the "fromCarConnection" flag by name; it must be bound in the module, or getMenuResId will
 * unbox a null value.
 */
public final class ProofOfOwnershipWaitInjector implements e_2<ProofOfOwnershipWaitFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(ProofOfOwnershipWaitFragment target, f_2 container) {
        baseInjector.a(target, container);
        target.viewModel = container.a(ProofOfOwnershipViewModel2.class);
        target.fromCarConnection = container.c(Boolean.class, "fromCarConnection");
    }
}
