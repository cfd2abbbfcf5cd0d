/*
 * At construction, registers which fragment or activity each dealer and news screen key opens, on
 * the dealers container. Fragment keys get a supplier, so each navigation makes a fresh fragment,
 * while activity keys map to an activity class. The keys come from the DealersScreens and
 * NewsIntentFactory instances in ServiceLocator, which must be set before a router is built.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity;
import com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment3;
import com.ralvadex.dm.lib.features.dealers.details.DealerFilterFragment;
import com.ralvadex.dm.lib.features.dealers.details.DealerListFragment;
import com.ralvadex.dm.lib.features.dealers.details.DealerNewsFragment;
import com.ralvadex.dm.lib.features.news.activities.ArticleActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsSearchActivity;
import com.ralvadex.dm.lib.feed.navigation.NewsIntentFactory;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class DealersRouter extends ScreenRouter {

    public DealersRouter(BaseActivity baseActivity,
                         UserSessionManager sessionManager,
                         final AppConfig appConfig) {
        super(baseActivity, ViewIds.dealers_container, sessionManager, appConfig);
        DealersScreens routes = ServiceLocator.dealersHolder;
        // A lambda and a constructor reference behave the same here: each produces a new fragment
        // per call.
        registerFragment(routes.KEY_DEALER_INFO_CONTENT, () -> new DealerDetailFragment3());
        registerActivity(routes.KEY_DEALER_INFO, DealerDetailsActivity.class);
        registerFragment(routes.KEY_FAVORITES_LIST, DealerListFragment::new);
        registerActivity(routes.KEY_FILTER_FLOW, DealersFilterActivity.class);
        registerFragment(routes.KEY_FILTER, () -> new DealerFilterFragment());
        // The news keys are read from the object stored as ServiceLocator.shopCatalog, typed here
        // as NewsIntentFactory.
        NewsIntentFactory newsIntentFactory = ServiceLocator.shopCatalog;
        registerActivity(newsIntentFactory.KEY_NEWS_FILTER, NewsFilterActivity.class);
        registerActivity(newsIntentFactory.KEY_NEWS_SEARCH, NewsSearchActivity.class);
        registerFragment(routes.KEY_SPECIALS_LIST_CONTENT, DealerNewsFragment::new);

        // This key is a literal, not a DealersScreens constant, so screens must request it as
        // exactly OFFER.
        registerActivity("OFFER", ArticleActivity.class);
    }
}
