package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates the fragment and injects its fields from the given container.
public final class PaymentFailedFragmentFactory implements Factory<PaymentFailedFragment> {
  private MemberInjector<PaymentFailedFragment> injector = new PaymentFailedFragmentInjector();

  @Override public PaymentFailedFragment createInstance(Scope container) {
    // The container goes through d first so a change there also decides where the injector
    // resolves fields.
    container = getTargetScope(container);
    PaymentFailedFragment instance = new PaymentFailedFragment();
    (this.injector).inject(instance, container);
    return instance;
  }

  // Both flags are off for this fragment.
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  // The fragment is created in the container it is asked from.
  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
