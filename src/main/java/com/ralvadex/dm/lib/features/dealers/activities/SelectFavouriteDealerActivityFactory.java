package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Creates the activity and fills its fields through the paired injector.
 */
public final class SelectFavouriteDealerActivityFactory implements n.a<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> {
  private n.e_2<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity b(n.f_2 container) {
    // The container is passed back unchanged, so dependencies come from the caller's scope.
    container = d(container);
    com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity();
    injector.a(instance, container);
    return instance;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
