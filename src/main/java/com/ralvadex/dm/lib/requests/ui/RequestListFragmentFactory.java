package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a new RequestsFragment per call and injects its view model, navigator and config.
 */
public final class RequestListFragmentFactory implements a<RequestsFragment> {
  private e_2<RequestsFragment> injector = new RequestListFragmentInjector();

  @Override public RequestsFragment b(f_2 container) {
    d(container);
    RequestsFragment instance = new RequestsFragment();
    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
