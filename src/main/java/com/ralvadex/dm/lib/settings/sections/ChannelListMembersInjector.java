package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.settings.CommunicationChannelViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets the fragment's view model after the base fragment members have been injected.
 */
public final class ChannelListMembersInjector implements e_2<CommunicationChannelsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void a(CommunicationChannelsFragment instance, f_2 container) {
        // The base injection runs first so the inherited fields are ready alongside viewModel.
        baseInjector.a(instance, container);
        instance.viewModel = container.a(CommunicationChannelViewModel.class);
    }

}
