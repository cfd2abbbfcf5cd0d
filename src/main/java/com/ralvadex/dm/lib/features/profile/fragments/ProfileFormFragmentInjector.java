package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.UserEditViewModel;

import n.e_2;
import n.f_2;

/**
 * This class is a member-injector for ProfileFormFragment objects.
 *
 */
public final class ProfileFormFragmentInjector implements e_2<ProfileFormFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override 
    public void a(ProfileFormFragment object, f_2 container) {
        this.baseInjector.a(object, container);

        object.presenter = container.a(UserEditViewModel.class);
        object.sessionManager = container.a(UserSessionManager.class);
    }

}
