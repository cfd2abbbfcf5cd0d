package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.ProfileEditViewModel;

import n.e_2;
import n.f_2;

/**
 * This class is a member-injector for ProfileFragment objects.
 *
 */
public final class UserProfileFragmentInjector implements e_2<ProfileFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * Base members first, then the view model, router and toolbar host.
     */
    @Override 
    public void a(ProfileFragment object, f_2 container) {
        this.baseInjector.a(object, container);

        object.presenter = container.a(ProfileEditViewModel.class);
        // The router field is filled from UserSessionManager and the toolbar host from
        // ValueFormatter; those types are what the container supplies for them.
        object.router = container.a(UserSessionManager.class);
        object.toolbarHost = container.a(ValueFormatter.class);
    }

}
