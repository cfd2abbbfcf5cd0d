/*
 * Builds a PartsScreenRegistry for Toothpick from three scope bindings: the current BaseActivity,
 * the UserSessionManager and the AppConfig.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PartsScreenRegistryFactory implements Factory<PartsScreenRegistry> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsScreenRegistry createInstance(Scope container) {
    getTargetScope(container);

    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // The registry is constructed and returned with no member injection, so everything it needs
    // must arrive through these three constructor arguments, in this order.
    return new PartsScreenRegistry(activity,sessionManager,appConfig);
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
