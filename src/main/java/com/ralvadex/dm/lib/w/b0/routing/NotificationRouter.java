/*
 * Sends navigation key strings to a Navigator and picks a vehicle-setup screen from the selected
 * profile's membership and ownership state. These keys are the ones SettingsRouter registers
 * fragments under.
 */
package com.ralvadex.dm.lib.w.b0.routing;

import android.os.Bundle;

import com.melvitec.sdk.model.MembershipState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

public class NotificationRouter {

    private final UserVehicleStore profileSource;
    private final Navigator navigator;

    public NotificationRouter(UserVehicleStore profileSource, Navigator navigator) {

        this.profileSource = profileSource;
        this.navigator = navigator;
    }

    /**
     * Opens the membership state notification
     */
    public void openMembershipNotification() {
        navigator.navigateTo("KEY_MEMBERSHIP_STATE_NOTIFICATION");
    }

    /**
     * Opens the proof of ownership notification
     */
    public void openPooNotification() {
        navigator.navigateTo("KEY_POO_NOTIFICATION");
    }

    /**
     * Opens the car settings after a successful proof of ownership
     */
    public void onPooResult(Bundle data) {
        // A null bundle, or one without BUNDLE_POO_SUCCESS set to true, leaves navigation
        // unchanged.
        if (data != null) {
            if (data.getBoolean("BUNDLE_POO_SUCCESS", false)) {
                navigator.navigateTo("KEY_CAR_SETINGS");
            }
        }
    }

    public void routeVehicleSetup() {
        // Fetches the selection twice with blockingGet, so the calling thread waits on each fetch.
        UserVehicleState state = profileSource.fetchSelection().blockingGet().get().getState();
        MembershipState membership = profileSource.fetchSelection().blockingGet().get().getMembership().getState();
        // Membership is checked first, so an expired or absent membership shows its notice even
        // when ownership is also unproven; only otherwise does UNPROVEN lead to the
        // proof-of-ownership notice.
        if (membership == MembershipState.EXPIRED || membership == MembershipState.ABSENT) {
            openMembershipNotification();
        } else if (state == UserVehicleState.UNPROVEN) {
            openPooNotification();
        } else {
            navigator.navigateTo("KEY_CAR_SETINGS");
        }
    }
}
