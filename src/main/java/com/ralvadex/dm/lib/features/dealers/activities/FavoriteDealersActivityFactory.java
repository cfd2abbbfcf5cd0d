/*
 * Builds a FavoriteDealersActivity for Toothpick. createInstance calls the no-argument constructor
 * and then hands the new activity to FavoriteDealersActivityInjector, which fills its fields from
 * the given scope.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteDealersActivityFactory implements Factory<FavoriteDealersActivity> {
  @Override
  public FavoriteDealersActivity createInstance(Scope container) {
    container = getTargetScope(container);
    FavoriteDealersActivity instance = new FavoriteDealersActivity();
    // Each call returns a new instance, and nothing here keeps it. getTargetScope passes the
    // caller's scope straight back, so injection resolves against that scope.
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  private MemberInjector<FavoriteDealersActivity> injector = new FavoriteDealersActivityInjector();
}
