/*
 * Fills the injected members of a ProfileFormFragment: base fields first through
 * BaseFragmentInjector, then its view model and session manager from the given scope.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.UserEditViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a member-injector for ProfileFormFragment objects.
 *
 */
public final class ProfileFormFragmentInjector implements MemberInjector<ProfileFormFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override 
    public void inject(ProfileFormFragment object, Scope container) {
        this.baseInjector.inject(object, container);

        // Both fields are package-private and assigned directly; the fragment dereferences
        // presenter in onViewCreated and passes sessionManager to its progress observer.
        object.presenter = container.getInstance(UserEditViewModel.class);
        object.sessionManager = container.getInstance(UserSessionManager.class);
    }

}
