/*
 * Routes screens inside the dealers container view. It builds the fragments for two dealer screen
 * keys itself and hands every other key to ScreenRouter. The keys are read from the shared
 * DealersScreens instance in ServiceLocator on each call.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.search.DealerPairPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.questions.factory.DealerSearchModule;
import com.ralvadex.dm.lib.questions.fragment.QuestionListFragment;

public class DealersNavigator extends ScreenRouter {

    /**
     * Set by DealersNavigatorInjector after construction, so it is still null inside the
     * constructor.
     */
    DealerPairPresenter presenter;

    public DealersNavigator(BaseActivity baseActivity,
                            UserSessionManager sessionManager,
                            final AppConfig appConfig) {
        super(baseActivity, ViewIds.dealers_container, sessionManager, appConfig);
    }

    @Override
    protected Fragment createFragment(String tag, Object args) {
        DealersScreens routes = ServiceLocator.dealersHolder;

        // tag is compared with equals, so it must not be null.
        if (tag.equals(routes.KEY_SELECT_DEALER)) {
            return new DealerSearchModule();

        } else if (tag.equals(routes.KEY_CHAT_MAIN)) {
            BaseFragment fragment = new QuestionListFragment();
            // For the chat key, args must be a Bundle; any other type throws ClassCastException at
            // this cast.
            fragment.withArguments((Bundle) args);
            return fragment;
        }

        return super.createFragment(tag, args);
    }
}
