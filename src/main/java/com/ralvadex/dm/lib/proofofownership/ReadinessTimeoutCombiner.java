package com.ralvadex.dm.lib.proofofownership;

import com.ralvadex.dm.lib.proofofownership.readiness.ProofOfOwnershipReadiness;

import g.a.c0.c_2;

// Keeps the readiness and drops the timer value it was zipped with.
public final class ReadinessTimeoutCombiner implements c_2<ProofOfOwnershipReadiness, Long, ProofOfOwnershipReadiness> {

    public static final ReadinessTimeoutCombiner INSTANCE = new ReadinessTimeoutCombiner();

    private ReadinessTimeoutCombiner() {
    }

    /**
     * Ignores the timer tick; zipping with it only holds the readiness result back until the timer
     * fires.
     */
    @Override
    public ProofOfOwnershipReadiness a(ProofOfOwnershipReadiness proofOfOwnershipReadiness, Long tick) {
        return proofOfOwnershipReadiness;
    }
}
