package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a new ServiceCalendarFragment per call and injects its presenter and formatters before
 * returning it.
 */
public final class ServiceCalendarFragmentFactory implements a<ServiceCalendarFragment> {
  private e_2<ServiceCalendarFragment> injector = new ServiceCalendarFragmentInjector();

  @Override public ServiceCalendarFragment b(f_2 container) {
    d(container);
    ServiceCalendarFragment instance = new ServiceCalendarFragment();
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
