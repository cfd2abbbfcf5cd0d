/*
 * Fills a CommunicationChannelsFragment's fields. The base fragment injector runs first for
 * inherited members, then the view model is looked up in the given scope and written into the
 * package-visible field.
 */
package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.settings.CommunicationChannelViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CommunicationChannelsFragmentMembersInjector implements MemberInjector<CommunicationChannelsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void inject(CommunicationChannelsFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.viewModel = container.getInstance(CommunicationChannelViewModel.class);
    }

}
