package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.DataRetentionPresenter;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Fills the injected fields of a notifications settings screen from the container after the base
 * activity injection has run.
 */
public final class NotificationsSettingsActivityInjector implements e_2<NotificationsSettingsActivity> {

    private e_2 baseInjector = new BaseActivityInjector();

    @Override
    public void a(NotificationsSettingsActivity target, f_2 container) {
        // Base fields go first, so anything the base injector sets is already in place before the
        // screen-specific lookups.
        baseInjector.a(target, container);
        target.deviceSettingsViewModel = container.a(DeviceSettingsViewModel.class);
        target.dataRetentionPresenter = container.a(DataRetentionPresenter.class);
        target.settingsLoadPresenter = container.a(SettingsLoadPresenter.class);
        target.userSessionManager = container.a(UserSessionManager.class);
    }
}
