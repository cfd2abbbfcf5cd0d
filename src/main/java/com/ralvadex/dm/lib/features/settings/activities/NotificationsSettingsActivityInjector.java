/*
 * Fills the injectable fields of a notifications settings activity from a Toothpick scope. The
 * base activity injector runs first, then the view model, both presenters and the session manager
 * are each looked up by type in that same scope and assigned directly.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.DataRetentionPresenter;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationsSettingsActivityInjector implements MemberInjector<NotificationsSettingsActivity> {

    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(NotificationsSettingsActivity target, Scope container) {
        // Inherited members are filled first, so the activity's base fields are set before its
        // own.
        baseInjector.inject(target, container);
        target.deviceSettingsViewModel = container.getInstance(DeviceSettingsViewModel.class);
        target.dataRetentionPresenter = container.getInstance(DataRetentionPresenter.class);
        target.settingsLoadPresenter = container.getInstance(SettingsLoadPresenter.class);
        target.userSessionManager = container.getInstance(UserSessionManager.class);
    }
}
