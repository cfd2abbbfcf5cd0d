package com.ralvadex.dm.lib.modules.rsa.ui.detail2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragment2MembersInjector implements MemberInjector<DetailFragment2> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DetailFragment2 instance, Scope scope) {
        // Base fragment fields are injected before the view model.
        baseInjector.inject(instance, scope);
        instance.vm = scope.getInstance(DetailViewModel2.class);
    }
}
