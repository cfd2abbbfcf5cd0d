package com.ralvadex.dm.lib.w.n.history;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory class for HistoryFragment.
 */
public final class HistoryFragmentFactory implements a<HistoryFragment> {
  private e_2<HistoryFragment> injector = new HistoryFragmentInjector();

  /**
   * Creates the fragment with its no-argument constructor and only then injects fields, so the
   * fields stay null until the injector has run.
   */
  @Override public HistoryFragment b(f_2 container) {
    d(container);
    HistoryFragment instance = new HistoryFragment();
    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
