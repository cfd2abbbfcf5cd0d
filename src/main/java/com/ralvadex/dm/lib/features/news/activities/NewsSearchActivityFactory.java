package com.ralvadex.dm.lib.features.news.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates NewsSearchActivity through its injector. The container is passed through d unchanged,
 * and both flags report false.
 */
public final class NewsSearchActivityFactory implements a<NewsSearchActivity> {

	private e_2<NewsSearchActivity> injector;

	public NewsSearchActivityFactory() {
		this.injector = new NewsSearchActivityInjector();
	}

	@Override
	public NewsSearchActivity b(f_2 container) {
		container = d(container);
		final NewsSearchActivity instance = new NewsSearchActivity();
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
