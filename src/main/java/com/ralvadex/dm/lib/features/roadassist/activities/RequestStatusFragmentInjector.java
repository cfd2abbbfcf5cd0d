package com.ralvadex.dm.lib.features.roadassist.activities;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;

import n.e_2;
import n.f_2;

/**
 * Fills the base fragment fields first, then assigns the presenter and screenRouter used by
 * RequestStatusFragment.
 */
public final class RequestStatusFragmentInjector implements e_2<RequestStatusFragment> {
    private e_2 parentInjector = new BaseFragmentInjector();

    @Override
    public void a(RequestStatusFragment target, f_2 c) {
        this.parentInjector.a(target, c);
        target.presenter = c.a(HomeViewModel.class);
        target.screenRouter = c.a(RsaFlowModule.class);
    }
}
