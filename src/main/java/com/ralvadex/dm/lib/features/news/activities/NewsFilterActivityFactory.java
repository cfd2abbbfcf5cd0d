package com.ralvadex.dm.lib.features.news.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates NewsFilterActivity through its injector. The container is passed through d unchanged,
 * and both flags report false.
 */
public final class NewsFilterActivityFactory implements a<NewsFilterActivity> {

	private e_2<NewsFilterActivity> injector;

	public NewsFilterActivityFactory() {
		this.injector = new NewsFilterActivityInjector();
	}

	@Override
	public NewsFilterActivity b(f_2 container) {
		container = d(container);
		final NewsFilterActivity instance = new NewsFilterActivity();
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
