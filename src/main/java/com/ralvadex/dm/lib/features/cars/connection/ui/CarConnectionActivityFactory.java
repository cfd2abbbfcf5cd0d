/*
 * Builds a new CarConnectionActivity for each request from a Toothpick scope: the activity comes
 * from its no-argument constructor and is then passed to CarConnectionActivityMembersInjector,
 * which fills its injected fields from that same scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarConnectionActivityFactory implements Factory<CarConnectionActivity> {
  private MemberInjector<CarConnectionActivity> membersInjector =
      new CarConnectionActivityMembersInjector();

  @Override
  public CarConnectionActivity createInstance(Scope container) {
    // The returned scope is discarded, and getTargetScope returns its argument, so the injection
    // below resolves from the caller's scope.
    getTargetScope(container);
    CarConnectionActivity carConnectionActivity = new CarConnectionActivity();
    this.membersInjector.inject(carConnectionActivity, container);
    return carConnectionActivity;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // With both flags false, Toothpick treats this binding as unscoped and does not keep the
    // created activity.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
