package com.ralvadex.dm.lib.features.history.ui.filter.period;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then sets the presenter this screen needs.
 */
public final class HistoryFilterFragmentInjector implements
    e_2<HistoryFilterFragment> {

  private e_2 baseInjector =
      new BaseFragmentInjector();

  @Override public void a(HistoryFilterFragment instance, f_2 container) {
    baseInjector.a(instance, container);

    // The presenter is fetched from the container here and later handed back by createPresenter.
    instance.presenter2 = container.a(HistoryFilterPresenter.class);
  }
}
