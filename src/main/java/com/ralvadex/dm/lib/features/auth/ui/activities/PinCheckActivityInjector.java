package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.auth.logic.OtpAuthFlow;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the base activity fields first, then the PIN screens' router, navigator and flow object.
 */
public final class PinCheckActivityInjector implements MemberInjector<PinCheckActivity> {
    private MemberInjector delegate = new BaseActivityInjector();

    @Override
    public void inject(PinCheckActivity instance, Scope container) {
        delegate.inject(instance, container);
        instance.flowNavigator = container.getInstance(AuthFlowNavigator.class);
        instance.router = container.getInstance(Navigator.class);
        instance.authFlow = container.getInstance(OtpAuthFlow.class);
        instance.sessionManager = container.getInstance(UserSessionManager.class);
    }
}
