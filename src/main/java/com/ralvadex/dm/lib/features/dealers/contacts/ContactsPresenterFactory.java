/*
 * Builds a ContactsOnMapNavigator through its constructor, even though the class is named
 * ContactsPresenter. It takes the current BaseActivity, the user session manager and the app
 * configuration from the scope. ContactsOnMapActivityInjector asks the scope for this navigator
 * type.
 */
package com.ralvadex.dm.lib.features.dealers.contacts;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsPresenterFactory implements Factory<ContactsOnMapNavigator> {
  @Override
  public ContactsOnMapNavigator createInstance(Scope container) {
    container = getTargetScope(container);
    // The three lookups run in the constructor's parameter order, and each needs a binding that
    // the scope can reach.
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    // A new navigator is made on every call. The false flags below mean the factory claims no
    // scope or singleton.
    return new ContactsOnMapNavigator(baseActivity, userSessionManager, appConfig);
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
