/*
 * Hosts the car settings flow without the inflated toolbar. It hands display to settingsRouter
 * through setComponent and takes its callbacks from the module that insurancePresenter returns.
 * Vehicle setup is routed on first creation, and again whenever the screen started with request
 * code 10000 returns RESULT_OK. Results for code 4352 pass their extras to notificationRouter, and
 * all other request codes go to the base class.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;
import com.ralvadex.dm.lib.w.b0.routing.SettingsRouter;

import toothpick.config.Module;

public class CarSettingsActivity
        extends BaseActivity
{
    SettingsRouter settingsRouter;

    NotificationRouter notificationRouter;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, CarSettingsActivity.class);
    }

    @Override
    protected Module createCallbacks()
    {
        return getModulesProvider2().insurancePresenter(this);
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.carSettings;
    }

    @Override
    protected boolean useInflatedToolbar()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.titleCarSettings));
        setComponent(settingsRouter);
        // savedInstanceState is null only on first creation, so a recreated activity does not
        // start setup routing again here.
        if (savedInstanceState == null)
        {
            notificationRouter.routeVehicleSetup();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes of the screens started from the settings flow
        if (requestCode == 10000)
        {
            if (resultCode == RESULT_OK)
            {
                notificationRouter.routeVehicleSetup();
            }
        }
        else if (requestCode == 4352)
        {
            if (resultCode == RESULT_OK)
            {
                // data is dereferenced here, so a RESULT_OK reply to this code must carry an
                // Intent.
                notificationRouter.onPooResult(data.getExtras());
            }
        }
        else
        {
            // Other request codes keep the base activity's handling, while a non-OK result for
            // either listed code is dropped.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
