package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first; the navigator and the presenter must be set before onCreate
 * calls setComponent and the store.
 */
public final class NewsSearchActivityInjector implements e_2<NewsSearchActivity> {

	private e_2 delegate;

	public NewsSearchActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void a(NewsSearchActivity instance, f_2 container) {
		this.delegate.a(instance, container);
		instance.store = container.a(Navigator.class);
		instance.presenter = container.a(ContentPresenter.class);
	}
}
