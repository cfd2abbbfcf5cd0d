package com.ralvadex.dm.lib.features.history.ui.filter.period;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a HistoryFilterFragment and fills its fields from the given container; no scoping or
 * reuse of instances.
 */
public final class HistoryFilterFragmentFactory implements a<HistoryFilterFragment> {

  private e_2<HistoryFilterFragment> fragmentInjector =
      new HistoryFilterFragmentInjector();

  @Override public HistoryFilterFragment b(f_2 container) {
    // Container is passed through unchanged, since d returns its argument.
    container = d(container);
    HistoryFilterFragment instance = new HistoryFilterFragment();
    fragmentInjector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
