/*
 * A ScreenRouter for the car feature that places fragments in screen_container. It maps two screen
 * keys to fragment factories: the cars content and the phone-entry screen for adding a user.
 */
package com.ralvadex.dm.lib.features.cars.routing;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.wiring.screens.CarsScreenFragment;
import com.ralvadex.dm.lib.wiring.screens.PhoneScreenFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class CarRouter extends ScreenRouter {

  public CarRouter(BaseActivity activity, UserSessionManager userSessionManager, AppConfig appConfig) {
    super(activity, ViewIds.screen_container, userSessionManager, appConfig);
    // Registers constructor references, so each navigation to a key creates a new fragment.
    registerFragment("KEY_MY_CARS_CONTENT", CarsScreenFragment::new);
    registerFragment("KEY_ADD_USER", PhoneScreenFragment::new);
  }
}
