/*
 * Fills a PartsActivity's injected fields from a Toothpick scope, handing the inherited ones to
 * BaseActivityInjector before setting its own.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsScreenRegistry;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PartsActivityInjector implements MemberInjector<PartsActivity> {

  private MemberInjector activityInjector = new BaseActivityInjector();

  @SuppressWarnings("unchecked")
  @Override public void inject(PartsActivity instance, Scope container) {
    activityInjector.inject(instance, container);
    // The field called navigator holds the PartsScreenRegistry, while the Navigator binding is
    // stored in mainRouter.
    instance.navigator = container.getInstance(PartsScreenRegistry.class);
    instance.mainRouter = container.getInstance(Navigator.class);
  }
}
