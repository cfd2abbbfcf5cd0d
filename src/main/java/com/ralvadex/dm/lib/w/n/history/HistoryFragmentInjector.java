/*
 * Runs BaseFragmentInjector first for the inherited fields, then resolves HistoryPresenter and
 * DateTextFormatter from the same scope and writes them straight into the fragment's
 * package-private fields.
 */
package com.ralvadex.dm.lib.w.n.history;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Inject fields into HistoryFragment.
 */
public final class HistoryFragmentInjector implements MemberInjector<HistoryFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(HistoryFragment instance, Scope container) {
    delegate.inject(instance, container);
    HistoryPresenter p0 = container.getInstance(HistoryPresenter.class);
    instance.presenter = p0;
    DateTextFormatter p1 = container.getInstance(DateTextFormatter.class);
    instance.dateFormatter = p1;
  }
}
