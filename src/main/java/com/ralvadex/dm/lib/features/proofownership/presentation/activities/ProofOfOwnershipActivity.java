/*
 * Hosts the proof-of-ownership flow in a fragment container without the inflated toolbar.
 * createCallbacks turns the launching intent's extras into a toothpick Module carrying the
 * vehicle, an optional serial number and two flags. onCreate hands the injected router to
 * setComponent, and the navigator then opens the readiness screen. The navigator also ends the
 * flow when the consents screen returns success. Back presses are withheld while the current
 * fragment reports itself cancelable.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

import toothpick.config.Module;

public class ProofOfOwnershipActivity extends BaseActivity {

    /**
     * Package-private so that ProofOfOwnershipActivityMembersInjector can assign this field and
     * eventBus. Both stay null until that injector has run.
     */
    ProofOfOwnershipRouter navigationHelper;

    Navigator eventBus;

    @Override
    protected Module createCallbacks() {
        // Each value keeps its default when the extras are missing or lack its key: the NULL
        // vehicle, false for both flags, and a null serial number, which becomes an empty Optional
        // below.
        UserVehicle bundleValue = UserVehicle.NULL;
        Boolean checkConsents = false;
        Boolean fromCarConnection = false;
        String serialNumber = null;

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("BUNDLE_VEHICLE")) {
                bundleValue = (UserVehicle) arguments
                    .getSerializable("BUNDLE_VEHICLE");
            }
        }

        if (arguments != null) {
            if (arguments.containsKey("BUNDLE_SERIAL_NUMBER")) {
                serialNumber = arguments.getString("BUNDLE_SERIAL_NUMBER");
            }
        }

        if (arguments != null) {
            if (arguments.containsKey("BUNDLE_CHECK_CONSENTS")) {
                checkConsents = arguments.getBoolean("BUNDLE_CHECK_CONSENTS");
            }
        }

        if (arguments != null) {
            if (arguments.containsKey("BUNDLE_FROM_CAR_CONNECTION")) {
                fromCarConnection = arguments.getBoolean("BUNDLE_FROM_CAR_CONNECTION");
            }
        }

        return getModulesProvider2().vehiclePresenterWithFlags(
                this, bundleValue, Optional.ofNullable(serialNumber), checkConsents, fromCarConnection);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_container;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the consents screen
        if (requestCode == 4242) {
            // Only RESULT_OK ends the flow. A cancelled or failed consents screen leaves the user
            // in this activity.
            if (resultCode == Activity.RESULT_OK) {
                eventBus.finishWithSuccess();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        // The default back handling runs only when the container holds no BaseFragment, or one
        // whose isCancelable returns false. A BaseFragment returning true makes the press do
        // nothing here.
        if ((fragment == null) || !(fragment instanceof BaseFragment) || (!((BaseFragment) fragment).isCancelable())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.proof_of_ownership_title));
        setComponent(navigationHelper);

        // Runs after setComponent has received the router, so the readiness screen is requested
        // only once the router is registered.
        eventBus.replaceScreen("KEY_POO_READINESS");
    }
}
