package com.ralvadex.dm.lib.history.filter2;

import n.a;
import n.f_2;

/**
 * Builds a HistoryFilterEditorImpl backed by whatever HistoryFilterStorage the container resolves.
 */
public final class RoutesPresenterFactory implements a<HistoryFilterEditorImpl> {
  /**
   * A new editor is created on every call; nothing is cached here.
   */
  @Override public HistoryFilterEditorImpl b(f_2 container) {
    d(container);
    HistoryFilterStorage p0 = container.a(HistoryFilterStorage.class);
    return new HistoryFilterEditorImpl(
        p0
    );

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
