/*
 * Builds DealerDetailsActivity instances for toothpick. createInstance resolves the target scope,
 * constructs the activity with its no-argument constructor and runs DealerDetailsActivityInjector
 * on it before returning it. getTargetScope returns its argument, so fields are resolved from the
 * scope the caller passes. Both annotation queries answer false.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealerDetailsActivityFactory implements toothpick.Factory<com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity();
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
