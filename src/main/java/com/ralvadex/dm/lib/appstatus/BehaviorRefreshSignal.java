/*
 * Implements RefreshSignal with two Rx subjects: refresh pushes a new, distinct Object through a
 * ConsumableSubject that observeRefresh exposes, and setVisibility forwards visibility flags to a
 * PublishSubject held in this class.
 */
package com.ralvadex.dm.lib.appstatus;

import com.ralvadex.dm.lib.u.t.i0.reactive.ConsumableSubject;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class BehaviorRefreshSignal implements RefreshSignal {

  private final PublishSubject<Boolean> visibility = PublishSubject.create();
  private final ConsumableSubject<Object> refreshRelay;

  public BehaviorRefreshSignal() {
    refreshRelay = ConsumableSubject.create();
  }

  @Override
  public void refresh() {
    refreshRelay.publish(new Object());
  }

  @Override
  public void setVisibility(Boolean isVisible) {
    visibility.onNext(isVisible);
  }

  @Override
  public Observable<Object> observeRefresh() {
    return refreshRelay.observe();
  }
}
