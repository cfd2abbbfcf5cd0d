/*
 * Creates DealerSpecialsListActivity instances for toothpick. createInstance takes the target
 * scope, builds the activity with its no-argument constructor and lets
 * DealerSpecialsListActivityInjector fill its fields before returning it. getTargetScope hands
 * back the scope it receives, so lookups use the caller's scope. Both scope-annotation queries
 * return false.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealerSpecialsListActivityFactory implements toothpick.Factory<com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity();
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
