package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a new SuccessScreen per call and injects it through DealerStepFragmentInjector.
 */
public final class DealerStepFragmentFactory implements a<SuccessScreen> {
  private e_2<SuccessScreen> injector = new DealerStepFragmentInjector();

  @Override public SuccessScreen b(f_2 container) {
    d(container);
    SuccessScreen instance = new SuccessScreen();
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
