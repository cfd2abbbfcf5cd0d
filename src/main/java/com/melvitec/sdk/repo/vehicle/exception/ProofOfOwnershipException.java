/*
 * Empty RemotoApiException subtype, created with or without a message.
 */
package com.melvitec.sdk.repo.vehicle.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

public class ProofOfOwnershipException extends RemotoApiException {

    public ProofOfOwnershipException() {
    }

    /**
     * Passes the message on to RemotoApiException's constructor.
     */
    public ProofOfOwnershipException(final String message) {
        super(message);
    }
}
