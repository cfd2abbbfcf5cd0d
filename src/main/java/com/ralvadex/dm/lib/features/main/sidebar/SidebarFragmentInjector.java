package com.ralvadex.dm.lib.features.main.sidebar;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injects the base fragment fields first, then the sidebar's view model. */
public final class SidebarFragmentInjector implements MemberInjector<SidebarFragment> {
    private MemberInjector delegate = new BaseFragmentInjector();

    @Override
    public void inject(SidebarFragment instance, Scope container) {
        delegate.inject(instance, container);
        instance.viewModel = container.getInstance(SidebarViewModel.class);
    }
}
