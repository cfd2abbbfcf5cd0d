/*
 * Hosts a proof-of-ownership screen keyed "KEY_POO_NOTIFICATION" in a fragment container.
 * createCallbacks builds the module from the vehicle and serial number in the intent extras.
 * onCreate registers the router and opens the screen with a copy of all extras. When the flow
 * reports RESULT_OK, this activity finishes with RESULT_OK after a short delay and passes the
 * returned intent on.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

import toothpick.config.Module;

public class ProofOfOwnershipNotificationActivity extends BaseActivity {

    ProofOfOwnershipRouter navigationHelper;

    Navigator eventBus;

    /**
     * Hands the flow's data intent back to whoever started this activity, with RESULT_OK, and
     * closes it.
     */
    private void finishWithResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected Module createCallbacks() {
        UserVehicle bundleValue = UserVehicle.NULL;
        String serialNumber = null;

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("BUNDLE_VEHICLE")) {
                bundleValue = (UserVehicle) arguments
                    .getSerializable("BUNDLE_VEHICLE");
            }
            // Read without a containsKey check. Bundle.getString returns null for an absent key,
            // which becomes an empty Optional below.
            serialNumber = arguments.getString("BUNDLE_SERIAL_NUMBER");
        }

        return getModulesProvider2().vehiclePresenter(this, bundleValue, Optional.ofNullable(serialNumber));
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
        // request code of the proof of ownership flow
        if (requestCode == 4352) {
            if (resultCode == Activity.RESULT_OK) {
                // Finishing is posted to the content view to run 200 ms later instead of at once.
                // For this request code, results other than RESULT_OK are ignored and never reach
                // super.onActivityResult.
                getContentView().postDelayed(() -> finishWithResult(data), 200L);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(navigationHelper);

        // All extras, including BUNDLE_VEHICLE and BUNDLE_SERIAL_NUMBER, are copied into a new
        // Bundle for the screen. Without extras the screen gets an empty Bundle rather than null.
        Bundle params = new Bundle();
        if (getIntent().getExtras() != null) {
            params.putAll(getIntent().getExtras());
        }
        eventBus.replaceScreen("KEY_POO_NOTIFICATION", params);
    }
}
