/*
 * Injects a NewsSearchResultsActivity: base-class fields come first, then its Navigator and
 * ContentPresenter are taken from the scope. onCreate reads both, so this must complete before the
 * activity is created.
 */
package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsSearchResultsActivityInjector
	implements MemberInjector<NewsSearchResultsActivity> {

	private MemberInjector delegate;

	public NewsSearchResultsActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void inject(NewsSearchResultsActivity instance, Scope container) {
		this.delegate.inject(instance, container);
		instance.navigator = container.getInstance(Navigator.class);
		instance.presenter = container.getInstance(ContentPresenter.class);
	}
}
