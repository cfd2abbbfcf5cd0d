package com.ralvadex.dm.lib.history.filter2;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.a;
import n.f_2;

public final class RoutesFactory implements a<LocalHistoryFilterStorage> {
  /**
   * Builds a LocalHistoryFilterStorage over the container's AppPreferences2; a new instance is
   * returned on every call.
   */
  @Override public LocalHistoryFilterStorage b(f_2 container) {
    d(container);
    AppPreferences2 p0 = container.a(AppPreferences2.class);
    return new LocalHistoryFilterStorage(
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
