/*
 * Produces DealersSearchActivity instances for toothpick. createInstance resolves the target
 * scope, builds the activity with its no-argument constructor and runs
 * DealersSearchActivityInjector on it before returning it. getTargetScope is the identity, so
 * lookups use the scope passed in. Both annotation queries return false.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealersSearchActivityFactory implements toothpick.Factory<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity();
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
