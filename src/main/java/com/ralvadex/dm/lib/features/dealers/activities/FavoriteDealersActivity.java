/*
 * Shows the favourite dealers list in a single fragment container. It is titled with
 * StringRes.favoriteDealersTitle and tracked under StringRes.screenFavoriteDealers. onCreate
 * registers the DealersRouter through setComponent and has the Navigator replace the container
 * with the KEY_FAVORITES_LIST screen, passing the intent's extras.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

public class FavoriteDealersActivity extends BaseActivity {

    DealersRouter presenter;
    Navigator navigator;

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected Integer getTrackingId() {
        return StringRes.screenFavoriteDealers;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        // A null or non-BaseFragment fragment fails the instanceof test, so back falls through to
        // the default handling. Only a BaseFragment whose isCancelable returns false blocks it.
        if(fragment instanceof BaseFragment && !((BaseFragment) fragment).isCancelable()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.favoriteDealersTitle));
        setComponent(presenter);
        navigator.replaceScreen(ServiceLocator.dealersHolder.KEY_FAVORITES_LIST, getIntent().getExtras());
    }
}
