package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first, then the navigator and the presenter, which onCreate needs for
 * setComponent and replaceWith.
 */
public final class NewsSearchResultsActivityInjector
	implements e_2<NewsSearchResultsActivity> {

	private e_2 delegate;

	public NewsSearchResultsActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void a(NewsSearchResultsActivity instance, f_2 container) {
		this.delegate.a(instance, container);
		instance.store = container.a(Navigator.class);
		instance.presenter = container.a(ContentPresenter.class);
	}
}
