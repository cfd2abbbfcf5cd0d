/*
 * Toothpick factory that builds an EmailSubscriber from the UserSessionManager and AppInfoSource
 * found in the given scope, creating a new object on every call.
 */
package com.ralvadex.dm.lib.usecases;

import com.ralvadex.dm.lib.features.appinfo.AppInfoSource;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceConfigFactory implements Factory<EmailSubscriber> {

    public DeviceConfigFactory() {
    }

    @Override
    public EmailSubscriber createInstance(Scope component) {
        // The result is unused. getTargetScope returns its argument, so the lookups below go to
        // the same scope.
        getTargetScope(component);
        UserSessionManager userSessionManager = component.getInstance(UserSessionManager.class);
        AppInfoSource appInfoSource = component.getInstance(AppInfoSource.class);

        EmailSubscriber emailSubscriber = new EmailSubscriber(userSessionManager, appInfoSource);
        return emailSubscriber;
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
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
