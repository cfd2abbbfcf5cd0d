/*
 * Creates NewsSearchResultsActivity instances with their no-arg constructor and hands each to
 * NewsSearchResultsActivityInjector with the scope it was given. getTargetScope returns that scope
 * unchanged, and both annotation flags are false.
 */
package com.ralvadex.dm.lib.features.news.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsSearchResultsActivityFactory implements Factory<NewsSearchResultsActivity> {

	private MemberInjector<NewsSearchResultsActivity> injector;

	public NewsSearchResultsActivityFactory() {
		this.injector = new NewsSearchResultsActivityInjector();
	}

	@Override
	public NewsSearchResultsActivity createInstance(Scope container) {
		container = getTargetScope(container);
		final NewsSearchResultsActivity instance = new NewsSearchResultsActivity();
		injector.inject(instance, container);
		return instance;
	}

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
