package com.ralvadex.dm.lib.features.helpandsupport.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds HelpAndSupportActivity directly and injects it; both flags are false and no new scope is
 * opened.
 */
public final class HelpAndSupportActivityFactory implements a<HelpAndSupportActivity> {
	private e_2<HelpAndSupportActivity> injector = new HelpAndSupportActivityInjector();

	@Override
	public HelpAndSupportActivity b(f_2 container) {
		// d returns the given container unchanged, so injection uses the caller's container.
		f_2 scopedContainer = this.d(container);
		HelpAndSupportActivity instance = new HelpAndSupportActivity();
		this.injector.a(instance, scopedContainer);

		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 currentContainer) {
		return currentContainer;
	}
}
