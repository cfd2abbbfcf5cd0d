/*
 * Screen router for the vehicle selection flow. It places fragments in the activity's root content
 * view and registers a fragment constructor under each of three string keys. SelectPresenter and
 * VehicleIntents refer to these screens by the same key strings. The constructor is protected, and
 * SelectScreenFactory creates the router from scope dependencies.
 */
package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.vehicledetails.fragments.BrandFragment;
import com.ralvadex.dm.lib.features.vehicledetails.fragments.ModelFragment;
import com.ralvadex.dm.lib.features.vehicledetails.fragments.VehicleDetailsFragment;

public class SelectFlow extends ScreenRouter {

    protected SelectFlow(BaseActivity activity, UserSessionManager router, AppConfig appConfig) {
        // android.R.id.content makes the activity's own content view the container that the
        // registered fragments are placed into.
        super(activity, android.R.id.content, router, appConfig);

        // Screens of the vehicle selection flow, by key
        registerFragment("SCREEN_BRAND_SELECT", BrandFragment::new);
        registerFragment("SCREEN_MODEL_SELECT", ModelFragment::new);
        registerFragment("SCREEN_VEHICLE_SAVE", VehicleDetailsFragment::new);
    }
}
