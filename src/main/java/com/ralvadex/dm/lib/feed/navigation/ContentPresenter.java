/*
 * Sets up the screen router for news: four screen keys are shown as fragments in the content
 * container, and four open activities. All keys are fixed in the constructor. The constructor is
 * protected, and NewsNavigatorFactory in the same package creates the presenter.
 */
package com.ralvadex.dm.lib.feed.navigation;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment2;
import com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsSearchResultsActivity;
import com.ralvadex.dm.lib.features.news.activities.VideoNewsActivity;
import com.ralvadex.dm.lib.newsfeed.NewsDetailFragment;
import com.ralvadex.dm.lib.newsfeed.NewsFeedFragment;
import com.ralvadex.dm.lib.newsfeed.SearchFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class ContentPresenter extends ScreenRouter {

    protected ContentPresenter(final BaseActivity activity,
                               final UserSessionManager agent,
                               final AppConfig appConfig) {
        super(activity, ViewIds.contentContainer, agent, appConfig);
        // Fragments are registered by constructor reference, so a new fragment can be built per
        // request, while activities are registered by class.
        registerFragment("KEY_SELECT_DEALER", DealerDetailFragment2::new);
        registerFragment("KEY_ARTICLE_CONTENT", NewsDetailFragment::new);
        registerFragment("KEY_NEWS_SEARCH_CONTENT", SearchFragment::new);
        registerFragment("KEY_NEWS_SEARCH_RESULTS_CONTENT", NewsFeedFragment::new);

        // Two keys, video news and video play, lead to the same video activity.
        registerActivity("KEY_VIDEO_NEWS", VideoNewsActivity.class);
        registerActivity("KEY_VIDEO_PLAY", VideoNewsActivity.class);
        registerActivity("KEY_NEWS_FILTER", NewsFilterActivity.class);
        registerActivity("KEY_NEWS_SEARCH_RESULTS", NewsSearchResultsActivity.class);
    }

}
