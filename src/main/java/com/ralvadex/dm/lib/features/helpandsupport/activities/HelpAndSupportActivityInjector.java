/*
 * Fills a HelpAndSupportActivity from a Toothpick scope: BaseActivityInjector runs first for the
 * inherited members, then HelpAndSupportScreen is resolved into the package-private
 * supportComponent, which this class can set directly because both share a package.
 */
package com.ralvadex.dm.lib.features.helpandsupport.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.helpsupport.HelpAndSupportScreen;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HelpAndSupportActivityInjector implements MemberInjector<HelpAndSupportActivity> {
	private MemberInjector baseInjector = new BaseActivityInjector();

	@Override
	public void inject(HelpAndSupportActivity instance, Scope container) {
		this.baseInjector.inject(instance, container);
		instance.supportComponent = container.getInstance(HelpAndSupportScreen.class);
	}
}
