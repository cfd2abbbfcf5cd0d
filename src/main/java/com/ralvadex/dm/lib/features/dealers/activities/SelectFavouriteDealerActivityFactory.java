/*
 * Creates SelectFavouriteDealerActivity instances for toothpick. createInstance resolves the
 * target scope, constructs the activity with its no-argument constructor and runs
 * SelectFavouriteDealerActivityInjector on it before returning it. getTargetScope hands back its
 * argument, so lookups use the caller's scope. Both annotation queries report false.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class SelectFavouriteDealerActivityFactory implements toothpick.Factory<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity();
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
