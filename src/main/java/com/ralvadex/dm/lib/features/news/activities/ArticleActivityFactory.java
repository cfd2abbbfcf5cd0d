package com.ralvadex.dm.lib.features.news.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates ArticleActivity through its injector. The container is passed through d unchanged, and
 * both flags report false.
 */
public final class ArticleActivityFactory implements a<ArticleActivity> {

	private e_2<ArticleActivity> injector;

	public ArticleActivityFactory() {
		this.injector = new ArticleActivityInjector();
	}

	@Override
	public ArticleActivity b(f_2 container) {
		container = d(container);
		final ArticleActivity instance = new ArticleActivity();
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
