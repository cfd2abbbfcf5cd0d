/*
 * Hosts the city picker screen: it sets the layout and title, then puts a new CityListFragment
 * into the fragment container each time the activity is created, so the fragment does the listing
 * and searching.
 */
package com.ralvadex.dm.lib.features.profile.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.profile.fragments.CityListFragment;

public class SelectCityActivity extends BaseActivity {

    @Override protected int getLayoutId() {
        return LayoutIds.SELECT_CITY;
    }

    @Override protected boolean useInflatedToolbar() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(StringRes.SELECT_CITY_TITLE));

        CityListFragment listFragment = new CityListFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container already holds, so a fragment restored
        // after recreation is swapped for the fresh one rather than stacked under it.
        transaction.replace(ViewIds.FRAGMENT_CONTAINER, listFragment);
        transaction.commit();
    }

}
