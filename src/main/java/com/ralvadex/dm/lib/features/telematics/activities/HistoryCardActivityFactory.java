/*
 * Toothpick factory that builds a HistoryCardActivity with its no-argument constructor and fills
 * its fields through HistoryCardActivityInjector from the scope it is given.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryCardActivityFactory implements Factory<HistoryCardActivity> {

	private MemberInjector<HistoryCardActivity> injector = new HistoryCardActivityInjector();

	@Override
	public HistoryCardActivity createInstance(Scope container) {
		container = getTargetScope(container);
		final HistoryCardActivity instance = new HistoryCardActivity();
		injector.inject(instance, container);
		return instance;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	/**
	 * The scope is returned unchanged, so injection uses the caller's scope; with both annotation
	 * flags false, no scope or singleton binding is declared.
	 */
	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
