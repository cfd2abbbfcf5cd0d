package com.ralvadex.dm.lib.settings.sections;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a CommunicationChannelsFragment and injects its view model before returning it. Both
 * boolean hooks return false.
 */
public final class ChannelListProvider implements a<CommunicationChannelsFragment> {
    private e_2<CommunicationChannelsFragment> membersInjector = new ChannelListMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public CommunicationChannelsFragment b(f_2 container) {
        CommunicationChannelsFragment instance = new CommunicationChannelsFragment();
        membersInjector.a(instance, d(container));
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * The same container is used for injection; no scoped child container is created.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

}
