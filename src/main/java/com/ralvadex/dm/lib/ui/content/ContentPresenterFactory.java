package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

public final class ContentPresenterFactory implements a<ContentPresenter> {

    @Override
    public ContentPresenter b(f_2 context) {

        // All four dependencies come from this one scope, which d returns unchanged.
        f_2 target_scope = d(context);

        BaseActivity activity = target_scope.a(BaseActivity.class);
        UserSessionManager session = target_scope.a(UserSessionManager.class);

        Navigator navigator = target_scope.a(Navigator.class);

        ContentSource source = target_scope.a(ContentSource.class);


        // Argument order must match the ContentPresenter constructor: activity, session,
        // navigator, source.
        return new ContentPresenter(activity, session, navigator, source);
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public f_2 d(f_2 owner) {
        return owner;
    }
}
