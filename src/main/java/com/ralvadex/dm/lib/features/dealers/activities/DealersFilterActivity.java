/*
 * Hosts the dealers filter screen in a single fragment container and reports
 * StringRes.screenDealersFilter as its tracking id. onCreate registers the injected DealersRouter
 * through setComponent. Only on a fresh start does it have the Navigator replace the container
 * with the KEY_FILTER screen.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

import toothpick.config.Module;

public class DealersFilterActivity extends BaseActivity {

    DealersRouter presenter;
    Navigator navigator;

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().createCallbacks(this);
    }

    @Override
    protected Integer getTrackingId() {
        return StringRes.screenDealersFilter;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(presenter);
        // A non-null savedInstanceState means the activity is being recreated. The fragment
        // manager then restores the existing screen, and navigating again here would replace it.
        if(savedInstanceState == null) {
            navigator.replaceScreen(ServiceLocator.dealersHolder.KEY_FILTER);
        }
    }
}
