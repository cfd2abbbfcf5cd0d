package com.ralvadex.dm.lib.modules.rsa.ui.detail;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentMembersInjector implements MemberInjector<DetailFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DetailFragment instance, Scope scope) {
        // Base fragment fields are injected before the view model.
        baseInjector.inject(instance, scope);
        instance.vm = scope.getInstance(DetailViewModel.class);
    }
}
