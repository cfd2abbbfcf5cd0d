/*
 * Activity-level bindings for the feed and search presenters. Requests for BaseDealerListPresenter
 * resolve to DealerSearchPresenter, and the other three classes are bound to themselves, so the
 * scope builds them through their own factories.
 */
package com.ralvadex.dm.lib.modules.news.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;
import com.ralvadex.dm.lib.feed.presenters.DealerSearchPresenter;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter2;
import com.ralvadex.dm.lib.feed.presenters.SearchPresenter;

public class OfferModule extends ActivityModule {
  public OfferModule(BaseActivity activity) {
    super(activity);

    bind(ContentPresenter.class);
    bind(BaseDealerListPresenter.class).to(DealerSearchPresenter.class);
    bind(NewsFeedPresenter2.class);
    bind(SearchPresenter.class);
  }
}
