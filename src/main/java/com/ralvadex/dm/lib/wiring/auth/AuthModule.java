/*
 * Activity-level Toothpick module that adds three bindings on top of ActivityModule's: one
 * CarRouter shared within the scope, plus VehicleUsersPresenter and AddUserViewModel bound to
 * themselves.
 */
package com.ralvadex.dm.lib.wiring.auth;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.features.cars.adduser.AddUserViewModel;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;

public class AuthModule extends ActivityModule {
    public AuthModule(BaseActivity activity) {
        super(activity);

        // singletonInScope keeps one CarRouter per scope built with this module, so every consumer
        // in that scope shares the same router.
        bind(CarRouter.class).singletonInScope();
        // These two bindings request no scoping themselves.
        bind(VehicleUsersPresenter.class);
        bind(AddUserViewModel.class);
    }
}
