package com.ralvadex.dm.lib.features.requests.partsaccessories;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsScreenRegistry;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * Fills the fields of an already constructed PartsActivity from the container.
 */
public final class PartsActivityInjector implements e_2<PartsActivity> {

  private e_2 activityInjector = new BaseActivityInjector();

  @SuppressWarnings("unchecked")
  @Override public void a(PartsActivity instance, f_2 container) {
    // The base activity fields are filled first, so the screen-specific fields below are set on
    // top of that shared setup.
    activityInjector.a(instance, container);
    // Screen registry and navigator are looked up on every injection, not held by this injector.
    instance.screenRegistry = container.a(PartsScreenRegistry.class);
    instance.navigator = container.a(Navigator.class);
  }
}
