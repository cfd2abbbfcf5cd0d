/*
 * Screen listing the user's vehicles. It sets the title, hands the injected CarRouter to the base
 * class, then asks the notifier to navigate to KEY_MY_CARS_CONTENT. This happens on every
 * onCreate, including recreation from saved state.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;

import toothpick.config.Module;

public class VehiclesListActivity extends BaseActivity
{
    @Override
    protected int getLayoutId()
    {
        return LayoutIds.activity_vehicles_list;
    }

    CarRouter vehiclesPresenter;

    @Override
    protected Module createCallbacks()
    {
        return getModulesProvider2().offerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.my_vehicles_title));
        setComponent(vehiclesPresenter);
        getNotifier().navigateTo("KEY_MY_CARS_CONTENT");
    }
}
