package com.ralvadex.dm.lib.vehicle.viewmodel;

import g.a.b0.b;
import g.a.b0.c_2;

/**
 * Base class that gathers subscriptions into one container.
 */
public class BaseViewModel {

  protected final b disposables;

  public BaseViewModel() {
    disposables = new b();
  }

  public void track(c_2... subscriptions) {
    disposables.e(subscriptions);
  }
}
