/*
 * Builds a NewsSearchActivity with its no-arg constructor and fills it through
 * NewsSearchActivityInjector. It keeps the incoming scope as the target scope and reports no scope
 * or singleton annotation.
 */
package com.ralvadex.dm.lib.features.news.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsSearchActivityFactory implements Factory<NewsSearchActivity> {

	private MemberInjector<NewsSearchActivity> injector;

	public NewsSearchActivityFactory() {
		this.injector = new NewsSearchActivityInjector();
	}

	@Override
	public NewsSearchActivity createInstance(Scope container) {
		// getTargetScope returns its argument unchanged.
		container = getTargetScope(container);
		final NewsSearchActivity instance = new NewsSearchActivity();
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
