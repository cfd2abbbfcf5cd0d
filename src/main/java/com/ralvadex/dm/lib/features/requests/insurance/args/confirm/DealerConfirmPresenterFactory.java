/*
 * Builds a DealerConfirmPresenter for Toothpick by taking its three collaborators from the scope
 * it is given. Both annotation flags report false, so the container gets no scope or singleton
 * hint for the presenter.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.confirm;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerConfirmPresenterFactory implements Factory<DealerConfirmPresenter> {
    @Override
    public DealerConfirmPresenter createInstance(Scope container) {
        getTargetScope(container);
        // All lookups happen before the constructor runs, so if any one of them fails, no
        // presenter is created.
        return new DealerConfirmPresenter(
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class),
                container.getInstance(Analytics.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
