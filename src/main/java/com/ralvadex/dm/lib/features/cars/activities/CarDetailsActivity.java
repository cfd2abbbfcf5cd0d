package com.ralvadex.dm.lib.features.cars.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenModule;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.navigation.ServiceLocator;

import toothpick.config.Module;

/**
 * The car profile on its own, as a push about the car opens it: the vehicle comes in the "car"
 * extra and is shown by CarDetailsFragment with the arguments the main screen gives it.
 */
public class CarDetailsActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        // The car screen's view models ask for the main screen's presenter, as inside the main
        // screen.
        return new MainScreenModule(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.fragment_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            UserVehicle vehicle = (UserVehicle) getIntent().getSerializableExtra("car");
            CarDetailsFragment fragment = new CarDetailsFragment();
            if (vehicle != null) {
                fragment.setArguments(ServiceLocator.mainScreens.vehicle(vehicle).data);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragment_container, fragment)
                    .commit();
        }
    }
}
