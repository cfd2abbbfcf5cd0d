/*
 * Injects RequestStatusFragment from a Toothpick scope: base fragment fields first through the
 * parent injector, then the HomeViewModel as presenter and the RsaFlowModule as screenRouter, both
 * of which onViewCreated relies on.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestStatusFragmentInjector implements MemberInjector<RequestStatusFragment> {
    private MemberInjector parentInjector = new BaseFragmentInjector();

    @Override
    public void inject(RequestStatusFragment target, Scope c) {
        this.parentInjector.inject(target, c);
        target.presenter = c.getInstance(HomeViewModel.class);
        target.screenRouter = c.getInstance(RsaFlowModule.class);
    }
}
