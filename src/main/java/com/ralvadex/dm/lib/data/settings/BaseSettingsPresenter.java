package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.User;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

/**
 * Shared base for the settings presenters; subclasses override onStart to start loading.
 */
public class BaseSettingsPresenter extends BaseViewModel {

  protected BaseSettingsPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager) {
    super(baseActivity, userSessionManager);
  }

  /**
   * Does nothing by default; subclasses override it to start loading.
   */
  public void onStart() {

  }

  /**
   * Loads the current user; does nothing by default. Screens that show the user override it and
   * hand the user to bindUser.
   */
  public void loadUser() {
  }

  /**
   * Shows the loaded user; does nothing by default.
   */
  protected void bindUser(User user) {
  }
}
