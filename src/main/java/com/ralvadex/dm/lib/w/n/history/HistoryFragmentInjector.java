package com.ralvadex.dm.lib.w.n.history;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Inject fields into HistoryFragment.
 */
public final class HistoryFragmentInjector implements e_2<HistoryFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  /**
   * Base fragment fields are injected first, then the presenter and the formatter this fragment
   * reads in onViewCreated.
   */
  @Override public void a(HistoryFragment instance, f_2 container) {
    delegate.a(instance, container);
    HistoryPresenter p0 = container.a(HistoryPresenter.class);
    instance.presenter = p0;
    DateTextFormatter p1 = container.a(DateTextFormatter.class);
    // The field named navigator holds the DateTextFormatter, which the list adapters receive.
    instance.navigator = p1;
  }
}
