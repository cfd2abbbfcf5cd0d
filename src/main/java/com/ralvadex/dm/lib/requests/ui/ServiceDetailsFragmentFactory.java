package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a new ServiceDetailsFragment per call and injects its presenter before returning it.
 */
public final class ServiceDetailsFragmentFactory implements a<ServiceDetailsFragment> {
  private e_2<ServiceDetailsFragment> injector = new ServiceDetailsFragmentInjector();

  @Override public ServiceDetailsFragment b(f_2 container) {
    d(container);
    ServiceDetailsFragment instance = new ServiceDetailsFragment();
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
