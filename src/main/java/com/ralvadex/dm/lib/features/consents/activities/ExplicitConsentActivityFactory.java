package com.ralvadex.dm.lib.features.consents.activities;

import n.a;
import n.e_2;
import n.f_2;

public final class ExplicitConsentActivityFactory implements a<ExplicitConsentActivity> {
  private e_2<ExplicitConsentActivity> injector =
      new ExplicitConsentActivityInjector();

  @Override
  public ExplicitConsentActivity b(f_2 container) {
    // The container is passed through unchanged before the activity is built.
    d(container);
    ExplicitConsentActivity target = new ExplicitConsentActivity();
    injector.a(target, container);
    // The activity is returned with its presenter already injected.
    return target;
  }

  @Override
  public boolean a(){
    return false;
  }

  @Override
  public boolean c(){
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
