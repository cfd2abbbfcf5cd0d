/*
 * Builds an InsuranceFlow for Toothpick by pulling the current BaseActivity, the
 * UserSessionManager and the AppConfig out of the scope and passing them to its constructor.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Scope;
import toothpick.Factory;

public final class InsuranceScreenFactory implements Factory<InsuranceFlow> {

  @Override
  public InsuranceFlow createInstance(Scope container) {
    container = getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // Each call builds a new InsuranceFlow, since nothing is cached here, and the annotation
    // checks below return false, so Toothpick keeps no singleton either.
    return new InsuranceFlow(activity, sessionManager, appConfig);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
