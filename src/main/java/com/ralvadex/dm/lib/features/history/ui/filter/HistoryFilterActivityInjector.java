/*
 * Fills a HistoryFilterActivity from a Toothpick scope: BaseActivityInjector handles inherited
 * members first, then a HistoryFilterNavigator is resolved from the same scope into
 * historyFilterNavigator.
 */
package com.ralvadex.dm.lib.features.history.ui.filter;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFilterActivityInjector implements MemberInjector<HistoryFilterActivity> {
	private MemberInjector baseInjector = new BaseActivityInjector();

	@Override
	public void inject(HistoryFilterActivity instance, Scope container) {
		this.baseInjector.inject(instance, container);
		instance.historyFilterNavigator = container.getInstance(HistoryFilterNavigator.class);
	}
}
