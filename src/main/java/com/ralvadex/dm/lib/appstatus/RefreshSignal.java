package com.ralvadex.dm.lib.appstatus;

import g.a.o;

public interface RefreshSignal {

  void refresh();

  /**
   * Takes a boxed Boolean, so callers may pass null.
   */
  void setVisibility(Boolean isModelVisible);

  /**
   * Emits one item per refresh() call.
   */
  o<Object> observeRefresh();
}
