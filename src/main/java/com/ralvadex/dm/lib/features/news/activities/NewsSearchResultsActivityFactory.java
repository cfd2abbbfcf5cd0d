package com.ralvadex.dm.lib.features.news.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates NewsSearchResultsActivity through its injector. The container is passed through d
 * unchanged, and both flags report false.
 */
public final class NewsSearchResultsActivityFactory implements a<NewsSearchResultsActivity> {

	private e_2<NewsSearchResultsActivity> injector;

	public NewsSearchResultsActivityFactory() {
		this.injector = new NewsSearchResultsActivityInjector();
	}

	@Override
	public NewsSearchResultsActivity b(f_2 container) {
		container = d(container);
		final NewsSearchResultsActivity instance = new NewsSearchResultsActivity();
		injector.a(instance, container);
		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public f_2 d(f_2 container) {
		return container;
	}

	@Override
	public boolean c() {
		return false;
	}
}
