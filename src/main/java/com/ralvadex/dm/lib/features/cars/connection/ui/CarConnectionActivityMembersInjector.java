/*
 * Fills the injected fields of a CarConnectionActivity from a Toothpick scope: it first runs
 * BaseActivityInjector for the fields shared with BaseActivity, and then sets navigator to a
 * CarConnectionNavigator resolved from the same scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarConnectionActivityMembersInjector
    implements MemberInjector<CarConnectionActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(CarConnectionActivity carConnectionActivity, Scope container) {
    this.baseInjector.inject(carConnectionActivity, container);
    carConnectionActivity.navigator = container.getInstance(CarConnectionNavigator.class);
  }
}
