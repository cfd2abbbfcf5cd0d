/*
 * Pairs a procedure info with the vehicle found for it; ProofOfOwnershipManager leaves the vehicle
 * null when the info is not confirmed.
 */
package com.ralvadex.dm.lib.proofofownership.state;

import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class ProofOfOwnershipState {

    private final ProofOfOwnershipInfo info;
    private final UserVehicle vehicle;

    public ProofOfOwnershipState(ProofOfOwnershipInfo info, UserVehicle vehicle) {
        this.info = info;
        this.vehicle = vehicle;
    }

    public ProofOfOwnershipInfo getInfo() {
        return info;
    }

    public UserVehicle getVehicle() {
        return vehicle;
    }
}
