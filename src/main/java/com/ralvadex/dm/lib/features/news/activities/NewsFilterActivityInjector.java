package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.presenters.NewsProvidersPresenter;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first. The presenter must be set before onCreate, which uses it right
 * away.
 */
public final class NewsFilterActivityInjector implements e_2<NewsFilterActivity> {

	private e_2 delegate;

	public NewsFilterActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void a(NewsFilterActivity instance, f_2 container) {
		this.delegate.a(instance, container);
		instance.viewModel = container.a(NewsProvidersPresenter.class);
	}
}
