/*
 * Wraps one device readiness record that may be null; empty() builds that case, and every query
 * returns false for it. isReady reads the engine-off flag, isAvailable the online flag, and
 * isConnected the ready flag that ends observeReadiness.
 */
package com.ralvadex.dm.lib.proofofownership.readiness;

import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;

public class ProofOfOwnershipReadiness {

    public final ProofOfOwnershipDeviceReadinessInfo readiness;

    public ProofOfOwnershipReadiness(ProofOfOwnershipDeviceReadinessInfo readiness) {
        this.readiness = readiness;
    }

    public static ProofOfOwnershipReadiness empty() {
        return new ProofOfOwnershipReadiness(null);
    }

    public boolean isReady() {
        return readiness != null && readiness.getEngineIsOff();
    }

    public boolean isEmpty() {
        return readiness == null;
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public boolean isAvailable() {
        return readiness != null && readiness.getOnline();
    }

    public boolean isConnected() {
        return readiness != null && readiness.getIsReady();
    }

}
