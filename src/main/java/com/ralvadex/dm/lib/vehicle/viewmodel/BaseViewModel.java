/*
 * Base for the vehicle view models: every subscription passed to track goes into one
 * CompositeDisposable that subclasses can reach.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel {

  protected final CompositeDisposable disposables;

  public BaseViewModel() {
    disposables = new CompositeDisposable();
  }

  public void track(Disposable... subscriptions) {
    disposables.addAll(subscriptions);
  }
}
