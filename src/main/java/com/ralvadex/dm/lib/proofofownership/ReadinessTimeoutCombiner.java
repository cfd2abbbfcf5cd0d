/*
 * Zip function used by observeReadiness, so that the one second timer only delays the readiness
 * value.
 */
package com.ralvadex.dm.lib.proofofownership;

import com.ralvadex.dm.lib.proofofownership.readiness.ProofOfOwnershipReadiness;

import io.reactivex.functions.BiFunction;

// Keeps the readiness and drops the timer value it was zipped with.
public final class ReadinessTimeoutCombiner implements BiFunction<ProofOfOwnershipReadiness, Long, ProofOfOwnershipReadiness> {

    /**
     * Stateless shared instance; the private constructor allows no other.
     */
    public static final ReadinessTimeoutCombiner INSTANCE = new ReadinessTimeoutCombiner();

    private ReadinessTimeoutCombiner() {
    }

    @Override
    public ProofOfOwnershipReadiness apply(ProofOfOwnershipReadiness proofOfOwnershipReadiness, Long tick) {
        return proofOfOwnershipReadiness;
    }
}
