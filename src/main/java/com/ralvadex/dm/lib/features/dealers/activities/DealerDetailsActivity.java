/*
 * Shows the dealer info screen inside a single fragment container, without the base class's
 * inflated toolbar. In onCreate, the injected DealersRouter is handed to setComponent. The
 * Navigator then replaces the container's content with the KEY_DEALER_INFO_CONTENT screen and
 * passes along the launching intent's extras. DealerDetailsActivityInjector sets both fields, and
 * onCreate needs them before it runs.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

import toothpick.config.Module;

public class DealerDetailsActivity extends BaseActivity {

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
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if(fragment != null && fragment instanceof BaseFragment && ((BaseFragment) fragment).isCancelable()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(presenter);
        // The intent's extras Bundle goes into the ScreenStruct with the screen key; it is null
        // when the caller added no extras.
        navigator.replaceWith(new ScreenStruct(ServiceLocator.dealersHolder.KEY_DEALER_INFO_CONTENT, getIntent().getExtras()));
    }
}
