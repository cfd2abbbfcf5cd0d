/*
 * Shows the dealer specials list screen inside a single fragment container, with no inflated
 * toolbar. onCreate passes the injected DealersRouter to setComponent. It then asks the Navigator
 * to replace the container's content with the KEY_SPECIALS_LIST_CONTENT screen, carrying the
 * intent's extras. DealerSpecialsListActivityInjector supplies presenter and navigator, and both
 * must be set before onCreate.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

import toothpick.config.Module;

public class DealerSpecialsListActivity extends BaseActivity {

    DealersRouter presenter;
    Navigator navigator;

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().createCallbacks(this);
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
        navigator.replaceWith(new ScreenStruct(ServiceLocator.dealersHolder.KEY_SPECIALS_LIST_CONTENT, getIntent().getExtras()));
    }
}
