/*
 * Toothpick factory for HistoryFilterActivity: createInstance keeps the given scope as target,
 * builds the activity with its no-argument constructor, then has HistoryFilterActivityInjector
 * fill its members from that scope. Both annotation checks return false, so no scope or singleton
 * binding is declared.
 */
package com.ralvadex.dm.lib.features.history.ui.filter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFilterActivityFactory implements Factory<HistoryFilterActivity> {
	private MemberInjector<HistoryFilterActivity> injector = new HistoryFilterActivityInjector();

	@Override
	public HistoryFilterActivity createInstance(Scope container) {
		Scope scopedContainer = this.getTargetScope(container);
		HistoryFilterActivity instance = new HistoryFilterActivity();
		this.injector.inject(instance, scopedContainer);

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

	@Override
	public Scope getTargetScope(Scope currentContainer) {
		return currentContainer;
	}
}
