package com.ralvadex.dm.lib.features.history.ui.filter;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a HistoryFilterActivity and injects it into the caller's container; no child scope is
 * opened.
 */
public final class HistoryFilterActivityFactory implements a<HistoryFilterActivity> {
	private e_2<HistoryFilterActivity> injector = new HistoryFilterActivityInjector();

	@Override
	public HistoryFilterActivity b(f_2 container) {
		f_2 scopedContainer = this.d(container);
		HistoryFilterActivity instance = new HistoryFilterActivity();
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
