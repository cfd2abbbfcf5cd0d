package com.ralvadex.dm.lib.screens;

import n.a;
import n.e_2;
import n.f_2;

// Creates the fragment and injects its fields from the given container.
public final class VehicleFragmentFactory implements a<VehicleFragment> {
  private e_2<VehicleFragment> injector = new VehicleFragmentInjector();

  @Override public VehicleFragment b(f_2 container) {
    // The container goes through d first so a change there also decides where the injector
    // resolves fields.
    container = d(container);
    VehicleFragment instance = new VehicleFragment();
    (this.injector).a(instance, container);
    return instance;
  }

  // Both flags are off for this fragment.
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  // The fragment is created in the container it is asked from.
  @Override public f_2 d(f_2 container) {
    return container;
  }
}
