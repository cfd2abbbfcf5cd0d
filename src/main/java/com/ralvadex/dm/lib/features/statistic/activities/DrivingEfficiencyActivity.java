package com.ralvadex.dm.lib.features.statistic.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyViewModel;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

import toothpick.config.Module;

/**
 * Host of the driving-efficiency screens (KEY_DRIVING_EFFICIENCY): the weekly score, and from it
 * the daily and the per-route screens, all in the navHostEff container. Opened for one route
 * ("KEY_DRIVING_EFFICIENCY_ROUTE_ID" in the extras) it starts at that route's screen.
 */
public class DrivingEfficiencyActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().historyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.navHostEff);
        setContentView(container);
        // Taken from this activity's scope, where DrivingEfficiencyModule binds it once.
        setComponent(getInjector().getInstance(DrivingEfficiencyViewModel.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null) {
            Bundle params = new Bundle();
            if (getIntent().getExtras() != null) {
                params.putAll(getIntent().getExtras());
            }
            String firstScreen = params.containsKey("KEY_DRIVING_EFFICIENCY_ROUTE_ID")
                    ? "KEY_DRIVING_EFFICIENCY_ROUTE" : "KEY_DRIVING_EFFICIENCY_WEEKLY";
            // Forwarded through this activity's own router (a replace would go through the shared router and restart the activity).
            getNotifier().navigateTo(new ScreenStruct(firstScreen, params));
        }
    }
}
