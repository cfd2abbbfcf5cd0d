/*
 * Fills a VehicleEditActivity's fields from a Toothpick scope: first the inherited BaseActivity
 * members through BaseActivityInjector, then component and presenter, each resolved by its class
 * from the same scope.
 */
package com.ralvadex.dm.lib.features.vehicle.presentation.activity;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.vehicle.select.SelectFlow;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleEditActivityInjector implements MemberInjector<VehicleEditActivity> {
  private
  MemberInjector
      baseInjector;

  public VehicleEditActivityInjector() {
    super();
    // Created once per injector and reused for every inject call.
    baseInjector = new BaseActivityInjector();
  }

  @Override
  public void inject(VehicleEditActivity instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.component = container.getInstance(SelectFlow.class);
    instance.presenter = container.getInstance(SelectPresenter.class);
  }
}
