package com.ralvadex.dm.lib.features.helpandsupport.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.helpsupport.HelpAndSupportScreen;

import n.e_2;
import n.f_2;

/**
 * Runs the base activity injection first, then fills the screen component.
 */
public final class HelpAndSupportActivityInjector implements e_2<HelpAndSupportActivity> {
	private e_2 baseInjector = new BaseActivityInjector();

	@Override
	public void a(HelpAndSupportActivity instance, f_2 container) {
		this.baseInjector.a(instance, container);
		// The screen component is looked up by class from the same container used for the base
		// fields.
		instance.supportComponent = container.a(HelpAndSupportScreen.class);
	}
}
