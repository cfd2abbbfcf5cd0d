/*
 * Creates an ArticleActivity with its no-arg constructor and fills its fields with
 * ArticleActivityInjector, using the given scope unchanged because getTargetScope returns it as
 * is.
 */
package com.ralvadex.dm.lib.features.news.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ArticleActivityFactory implements Factory<ArticleActivity> {

	private MemberInjector<ArticleActivity> injector;

	public ArticleActivityFactory() {
		this.injector = new ArticleActivityInjector();
	}

	@Override
	public ArticleActivity createInstance(Scope container) {
		container = getTargetScope(container);
		final ArticleActivity instance = new ArticleActivity();
		injector.inject(instance, container);
		return instance;
	}

	/**
	 * Both annotation flags report false, so this factory declares neither a scope nor a singleton
	 * binding.
	 */
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}
}
