/*
 * Hosts the user profile in a single ProfileFragment and forwards every activity result to it. On
 * creation it first looks for a fragment the fragment manager restored under the class-name tag
 * and reuses it. It adds a new one only when none exists, so recreation never leaves two copies in
 * the container.
 */
package com.ralvadex.dm.lib.features.profile.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.profile.fragments.ProfileFragment;

public class UserProfileActivity extends BaseActivity {

    /**
     * Set in onCreate before any result can arrive, either to the restored fragment or to the
     * newly added one; onActivityResult relies on it being non-null.
     */
    private ProfileFragment profileFragment;

    @Override protected int getLayoutId() {
        return LayoutIds.USER_PROFILE;
    }

    /**
     * The result goes to the fragment without calling super, so the fragment's
     * handleActivityResult is the only place that reacts to it.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        profileFragment.handleActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(StringRes.PROFILE_TITLE));

        profileFragment = (ProfileFragment) getSupportFragmentManager()
                .findFragmentByTag(ProfileFragment.class.getSimpleName());
        // A non-null match means the system already restored the fragment, so adding another would
        // duplicate it.
        if (profileFragment != null) {
            return;
        }
        profileFragment = ProfileFragment.newInstance();

        FragmentTransaction trasanction = getSupportFragmentManager().beginTransaction();
        // The tag must equal the one looked up in onCreate, or the restored fragment would not be
        // found after recreation.
        trasanction.add(ViewIds.FRAGMENT_CONTAINER, profileFragment, ProfileFragment.class.getSimpleName());
        trasanction.commit();

    }
}
