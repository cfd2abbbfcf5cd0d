package com.ralvadex.dm.lib.features.health.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.health.ui.HealthNavigator;
import com.ralvadex.dm.lib.health.ui.HealthRoutes;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.config.Module;

/**
 * Host of the health check screens (KEY_HEALTH_CHECK). With "IS_FIRST_START" the flow opens at its
 * introduction; otherwise at the report screen, which gets all the intent's extras ("REPORT_ID",
 * "DIAGNOSTICS_ERROR").
 */
public class HealthActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().requestPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        setComponent(getInjector().getInstance(HealthNavigator.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null) {
            HealthRoutes routes = ServiceLocator.userInfoCache;
            Bundle params = new Bundle();
            if (getIntent().getExtras() != null) {
                params.putAll(getIntent().getExtras());
            }
            String firstScreen = params.getBoolean("IS_FIRST_START")
                    ? routes.KEY_HEALTH_FIRST_START : routes.KEY_HEALTH_REPORT;
            // KEY_HEALTH_HISTORY (HealthRoutes.i) is the one health screen opened without extras.
            if (params.isEmpty()) {
                firstScreen = routes.KEY_HEALTH_HISTORY;
            }
            // The report screen reads the report it shows from the health manager's session: the
            // one the caller names (the dashboard's card names the car's last report).
            if (params.getString("REPORT_ID") != null) {
                getInjector().getInstance(VehicleHealthManager.class)
                        .setHealthData(SessionInfo.createCurrentReport(params.getString("REPORT_ID")));
            }
            getNotifier().navigateTo(new ScreenStruct(firstScreen, params));
        }
    }
}
