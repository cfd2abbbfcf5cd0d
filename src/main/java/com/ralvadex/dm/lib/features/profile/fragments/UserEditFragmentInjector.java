package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.UserProfileViewModel;

import n.e_2;
import n.f_2;

/**
 * This class is a member-injector for UserEditFragment objects.
 *
 */
public final class UserEditFragmentInjector implements e_2<UserEditFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * Base members first, then the view model and session manager, which UserEditFragment uses
     * from onViewCreated on.
     */
    @Override 
    public void a(UserEditFragment object, f_2 container) {
        this.baseInjector.a(object, container);

        object.presenter = container.a(UserProfileViewModel.class);
        object.sessionManager = container.a(UserSessionManager.class);
    }

}
