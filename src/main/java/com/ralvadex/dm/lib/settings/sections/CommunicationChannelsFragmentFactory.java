/*
 * Toothpick factory that builds a CommunicationChannelsFragment with its no-arg constructor and
 * fills its fields through the members injector. It reports neither a scope nor a singleton
 * annotation.
 */
package com.ralvadex.dm.lib.settings.sections;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CommunicationChannelsFragmentFactory implements Factory<CommunicationChannelsFragment> {
    private MemberInjector<CommunicationChannelsFragment> membersInjector = new CommunicationChannelsFragmentMembersInjector();

    @SuppressWarnings("unchecked")
    @Override
    public CommunicationChannelsFragment createInstance(Scope container) {
        CommunicationChannelsFragment instance = new CommunicationChannelsFragment();
        membersInjector.inject(instance, getTargetScope(container));
        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        // Returning the caller's scope unchanged means dependencies resolve from whatever scope
        // asked for the fragment.
        return container;
    }

}
