/*
 * Populates DealerSpecialsListActivity from a toothpick scope. The BaseActivityInjector pass runs
 * first so inherited members are ready. Then presenter and navigator are resolved by class from
 * that same scope and written straight into the package-private fields.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealerSpecialsListActivityInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity> {
  private toothpick.MemberInjector injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void inject(com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity instance, toothpick.Scope container) {
    injector.inject(instance, container);
    instance.presenter = container.getInstance(com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter.class);
    instance.navigator = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
  }
}
