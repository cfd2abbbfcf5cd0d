package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the base activity fields first, then the flow's router, navigator and flow object.
 */
public final class AuthFullFlowActivityInjector implements MemberInjector<AuthFullFlowActivity> {
    private MemberInjector delegate = new BaseActivityInjector();

    @Override
    public void inject(AuthFullFlowActivity instance, Scope container) {
        delegate.inject(instance, container);
        instance.flowNavigator = container.getInstance(AuthFlowNavigator.class);
        instance.router = container.getInstance(Navigator.class);
        instance.authFlow = container.getInstance(CompanyAuthFlow.class);
        instance.sessionManager = container.getInstance(UserSessionManager.class);
    }
}
