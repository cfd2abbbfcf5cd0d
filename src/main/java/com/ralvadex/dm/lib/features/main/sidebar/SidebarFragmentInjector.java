package com.ralvadex.dm.lib.features.main.sidebar;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills SidebarFragment's view model after the base fragment fields.
 */
public final class SidebarFragmentInjector implements MemberInjector<SidebarFragment> {
    private final MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(SidebarFragment target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(SidebarViewModel.class);
    }
}
