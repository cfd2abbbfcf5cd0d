/*
 * Toothpick factory for HelpAndSupportActivity: createInstance keeps the given scope as target,
 * builds the activity with its no-argument constructor, then has HelpAndSupportActivityInjector
 * fill its members from that scope. Both annotation checks return false, so no scope or singleton
 * binding is declared.
 */
package com.ralvadex.dm.lib.features.helpandsupport.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HelpAndSupportActivityFactory implements Factory<HelpAndSupportActivity> {
	private MemberInjector<HelpAndSupportActivity> injector = new HelpAndSupportActivityInjector();

	@Override
	public HelpAndSupportActivity createInstance(Scope container) {
		Scope scopedContainer = this.getTargetScope(container);
		HelpAndSupportActivity instance = new HelpAndSupportActivity();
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
