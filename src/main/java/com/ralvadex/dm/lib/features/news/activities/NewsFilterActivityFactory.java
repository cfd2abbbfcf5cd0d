/*
 * Creates NewsFilterActivity instances with their no-arg constructor and injects them through
 * NewsFilterActivityInjector. The scope passed in is used as is, and both annotation flags are
 * false, so no scope or singleton is declared.
 */
package com.ralvadex.dm.lib.features.news.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsFilterActivityFactory implements Factory<NewsFilterActivity> {

	private MemberInjector<NewsFilterActivity> injector;

	public NewsFilterActivityFactory() {
		this.injector = new NewsFilterActivityInjector();
	}

	@Override
	public NewsFilterActivity createInstance(Scope container) {
		// getTargetScope returns its argument, so this reassignment leaves the scope unchanged.
		container = getTargetScope(container);
		final NewsFilterActivity instance = new NewsFilterActivity();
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
