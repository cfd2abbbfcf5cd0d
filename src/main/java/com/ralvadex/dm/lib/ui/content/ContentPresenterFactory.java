/*
 * Builds a new ContentPresenter on each createInstance call from four dependencies resolved in the
 * caller's scope: activity, session manager, navigator and ContentSource, passed to the
 * constructor in that order. The factory keeps no state, and both annotation checks return false.
 */
package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ContentPresenterFactory implements Factory<ContentPresenter> {

    @Override
    public ContentPresenter createInstance(Scope context) {

        // getTargetScope returns its argument, so target_scope is the same scope the caller
        // passed.
        Scope target_scope = getTargetScope(context);

        BaseActivity activity = target_scope.getInstance(BaseActivity.class);
        UserSessionManager session = target_scope.getInstance(UserSessionManager.class);

        Navigator navigator = target_scope.getInstance(Navigator.class);

        // This source supplies the Single that loadItems delays and then navigates to.
        ContentSource source = target_scope.getInstance(ContentSource.class);


        return new ContentPresenter(activity, session, navigator, source);
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public Scope getTargetScope(Scope owner) {
        return owner;
    }
}
