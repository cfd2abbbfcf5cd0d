/*
 * Fills a HistoryFilterFragment's dependencies. The base fragment injector runs first, and
 * filterPresenter is then taken from the scope, which must be able to supply a
 * HistoryFilterPresenter.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.period;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFilterFragmentInjector implements
    MemberInjector<HistoryFilterFragment> {

  private MemberInjector baseInjector =
      new BaseFragmentInjector();

  @Override public void inject(HistoryFilterFragment instance, Scope container) {
    baseInjector.inject(instance, container);

    instance.filterPresenter = container.getInstance(HistoryFilterPresenter.class);
  }
}
