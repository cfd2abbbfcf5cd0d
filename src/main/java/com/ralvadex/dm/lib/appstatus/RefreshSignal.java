/*
 * Contract for requesting refreshes, reporting visibility, and observing refresh requests.
 */
package com.ralvadex.dm.lib.appstatus;

import io.reactivex.Observable;

public interface RefreshSignal {

  void refresh();

  void setVisibility(Boolean isModelVisible);

  Observable<Object> observeRefresh();
}
