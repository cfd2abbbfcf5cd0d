package com.ralvadex.dm.lib.features.health.activities;

import android.os.Bundle;

import com.melvitec.sdk.model.SessionSource;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.health.ui.HealthRequestScanNavigator;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import toothpick.config.Module;

/**
 * Host of a health check that a dealer or the server requested (a push): the intent carries
 * "REQUEST_ID" and "REQUEST_SOURCE". The request is handed to the health manager as the current
 * session before the scan screen opens, so that screen reads it.
 */
public class HealthRequestActivity extends BaseActivity {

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
        setComponent(getInjector().getInstance(HealthRequestScanNavigator.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            SessionSource source = (SessionSource) extras.getSerializable("REQUEST_SOURCE");
            String requestId = extras.getString("REQUEST_ID");
            getInjector().getInstance(VehicleHealthManager.class)
                    .setHealthData(SessionInfo.createRequest(requestId, source));
            getInjector().getInstance(Navigator.class)
                    .replaceWith(new ScreenStruct(ServiceLocator.userInfoCache.KEY_HEALTH_REQUEST_SCAN));
        }
    }
}
