package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import n.e_2;
import n.f_2;

/**
 * Base activity fields are injected first, then the navigator and the content presenter are taken
 * from the same container.
 */
public final class ArticleActivityInjector implements e_2<ArticleActivity> {

	private e_2 delegate;

	public ArticleActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void a(ArticleActivity instance, f_2 container) {
		this.delegate.a(instance, container);
		instance.store = container.a(Navigator.class);
		instance.presenter = container.a(ContentPresenter.class);
	}
}
