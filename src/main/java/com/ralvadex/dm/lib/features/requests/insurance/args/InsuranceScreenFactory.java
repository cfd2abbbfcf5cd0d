package com.ralvadex.dm.lib.features.requests.insurance.args;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import injection.Container;
import injection.Factory;

public final class InsuranceScreenFactory implements Factory<InsuranceFlow> {

  @Override
  public InsuranceFlow create(Container container) {
    // prepare adds nothing, so the activity, session manager and config all come from the caller's
    // container.
    container = prepare(container);
    BaseActivity activity = container.get(BaseActivity.class);
    UserSessionManager sessionManager = container.get(UserSessionManager.class);
    AppConfig appConfig = container.get(AppConfig.class);
    // A new InsuranceFlow is built on each call and is bound to the activity resolved here.
    return new InsuranceFlow(activity, sessionManager, appConfig);
  }

  @Override
  public boolean isSingleton() {
    // Nothing is cached; each create call builds a separate flow.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
