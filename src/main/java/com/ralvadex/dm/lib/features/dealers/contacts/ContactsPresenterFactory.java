package com.ralvadex.dm.lib.features.dealers.contacts;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a new ContactsOnMapNavigator on every call from the activity, the user session manager
 * and the app config.
 */
public final class ContactsPresenterFactory implements a<ContactsOnMapNavigator> {
  @Override
  public ContactsOnMapNavigator b(f_2 container) {
    // d returns its argument unchanged here.
    container = d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // Arguments follow the constructor order; reordering them needs a matching constructor change.
    return new ContactsOnMapNavigator(baseActivity, userSessionManager, appConfig);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
