package com.ralvadex.dm.lib.privacy.agreement;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates the router for the agreement list from the activity, session and app config in the
 * container.
 */
public final class AgreementListScreenFactory implements Factory<AgreementListScreen> {

    public AgreementListScreenFactory() {
        super();
    }

    @Override
    public AgreementListScreen createInstance(Scope container) {
        container = getTargetScope(container);
        // All three dependencies must be bound in the container, or the screen cannot be built.
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        AppConfig config = container.getInstance(AppConfig.class);
        return new AgreementListScreen(activity, session, config);
    }

    /**
     * Both flags return false and d passes the container through unchanged.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
