/*
 * Supplies DealersFilterActivity instances to toothpick. createInstance resolves the target scope,
 * constructs the activity and runs DealersFilterActivityInjector on it before returning.
 * getTargetScope returns the scope unchanged, so every field is resolved from the caller's scope.
 * The two annotation checks both report false.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealersFilterActivityFactory implements toothpick.Factory<com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity();
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
