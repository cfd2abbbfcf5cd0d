/*
 * Fills the injected members of a ProfileFragment: base fields first through BaseFragmentInjector,
 * then its view model, session manager and value formatter, each looked up in the given scope.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.edit.ProfileEditViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a member-injector for ProfileFragment objects.
 *
 */
public final class UserProfileFragmentInjector implements MemberInjector<ProfileFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override 
    public void inject(ProfileFragment object, Scope container) {
        // Base-class fields are filled first, before the fragment's own three fields below.
        this.baseInjector.inject(object, container);

        // Assigned directly to the fragment's fields, which must therefore stay visible to this
        // package.
        object.presenter = container.getInstance(ProfileEditViewModel.class);
        object.sessionManager = container.getInstance(UserSessionManager.class);
        object.valueFormatter = container.getInstance(ValueFormatter.class);
    }

}
