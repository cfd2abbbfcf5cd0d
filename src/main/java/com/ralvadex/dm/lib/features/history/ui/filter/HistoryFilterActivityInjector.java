package com.ralvadex.dm.lib.features.history.ui.filter;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Base activity fields are injected before the filter navigator.
 */
public final class HistoryFilterActivityInjector implements e_2<HistoryFilterActivity> {
	private e_2 baseInjector = new BaseActivityInjector();

	@Override
	public void a(HistoryFilterActivity instance, f_2 container) {
		this.baseInjector.a(instance, container);
		instance.navigator = container.a(HistoryFilterNavigator.class);
	}
}
