/*
 * Fills the injected members of a UserEditFragment: base fields first through
 * BaseFragmentInjector, then its view model and session manager from the given scope.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.UserProfileViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a member-injector for UserEditFragment objects.
 *
 */
public final class UserEditFragmentInjector implements MemberInjector<UserEditFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override 
    public void inject(UserEditFragment object, Scope container) {
        this.baseInjector.inject(object, container);

        // These package-private fields are assigned directly; presenter is used as soon as the
        // view is created, and sessionManager feeds the progress observer used when saving.
        object.presenter = container.getInstance(UserProfileViewModel.class);
        object.sessionManager = container.getInstance(UserSessionManager.class);
    }

}
