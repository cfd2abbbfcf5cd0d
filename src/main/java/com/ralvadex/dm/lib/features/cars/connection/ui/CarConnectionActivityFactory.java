package com.ralvadex.dm.lib.features.cars.connection.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a CarConnectionActivity and fills its injected fields from the given container; each call
 * returns a new, separate instance.
 */
public final class CarConnectionActivityFactory implements a<CarConnectionActivity> {
  private e_2<CarConnectionActivity> membersInjector =
      new CarConnectionActivityMembersInjector();

  @Override
  public CarConnectionActivity b(f_2 container) {
    d(container);
    CarConnectionActivity carConnectionActivity = new CarConnectionActivity();
    // Injection runs after construction, so fields set here are not yet available inside the
    // constructor.
    this.membersInjector.a(carConnectionActivity, container);
    return carConnectionActivity;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
