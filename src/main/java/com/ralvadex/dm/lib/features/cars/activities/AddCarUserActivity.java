/*
 * Screen that hosts the add-user flow for a car. It uses its own layout without the inflated
 * toolbar and hands the injected CarRouter to the base class. It forwards the extras of each
 * launching or new intent to the Navigator under KEY_ADD_USER.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.config.Module;

public class AddCarUserActivity extends BaseActivity
{
    @Override
    protected int getLayoutId()
    {
        return LayoutIds.activity_add_car_user;
    }

    CarRouter addUserPresenter;

    Navigator navigator;

    @Override
    protected boolean useInflatedToolbar()
    {
        return false;
    }

    @Override
    protected Module createCallbacks()
    {
        return getModulesProvider2().offerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setComponent(addUserPresenter);
        // Extras are forwarded only on a fresh start, so recreation does not deliver the same
        // extras again; later intents arrive through onNewIntent.
        if (savedInstanceState == null)
        {
            handleIntent(getIntent());
        }
    }

    private void handleIntent(Intent intent)
    {
        if (intent != null && intent.getExtras() != null)
        {
            navigator.deliverBundle("KEY_ADD_USER", intent.getExtras());
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
