package com.ralvadex.dm.lib.features.cars.connection.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Fills CarConnectionActivity fields: base activity members come first, then the navigator looked
 * up in the container.
 */
public final class CarConnectionActivityMembersInjector
    implements e_2<CarConnectionActivity> {
  private e_2 baseInjector = new BaseActivityInjector();

  @Override
  public void a(CarConnectionActivity carConnectionActivity, f_2 container) {
    // The base injector runs first, so base members are already set when the navigator is
    // assigned.
    this.baseInjector.a(carConnectionActivity, container);
    carConnectionActivity.navigator = container.a(CarConnectionNavigator.class);
  }
}
