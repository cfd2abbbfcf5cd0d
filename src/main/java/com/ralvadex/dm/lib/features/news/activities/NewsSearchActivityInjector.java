package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Base fields are injected first; the navigator and the presenter must be set before onCreate
 * calls setComponent and the navigator.
 */
public final class NewsSearchActivityInjector implements MemberInjector<NewsSearchActivity> {

	private MemberInjector delegate;

	public NewsSearchActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void inject(NewsSearchActivity instance, Scope container) {
		this.delegate.inject(instance, container);
		instance.navigator = container.getInstance(Navigator.class);
		instance.presenter = container.getInstance(ContentPresenter.class);
	}
}
