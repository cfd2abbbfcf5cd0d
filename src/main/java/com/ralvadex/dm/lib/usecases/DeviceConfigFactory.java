package com.ralvadex.dm.lib.usecases;

import com.ralvadex.dm.lib.features.appinfo.AppInfoSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a new EmailSubscriber on each call from the session manager and app info resolved from
 * the component.
 */
public final class DeviceConfigFactory implements a<EmailSubscriber> {

    public DeviceConfigFactory() {
    }

    @Override
    public EmailSubscriber b(f_2 component) {
        // Resolution uses the component exactly as passed, because d returns its argument
        // unchanged.
        d(component);
        UserSessionManager userSessionManager = component.a(UserSessionManager.class);
        AppInfoSource appInfoSource = component.a(AppInfoSource.class);

        EmailSubscriber emailSubscriber = new EmailSubscriber(userSessionManager, appInfoSource);
        return emailSubscriber;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 component) {
        return component;
    }
}
