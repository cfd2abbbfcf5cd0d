package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

/**
 * Dealer offers diagnostics push message which requires a request ID.
 */
public class DealerOffersDiagnosticsPushMessage extends DevicePush {

    /**
     * Creates an instance of dealer diagnostics request push message
     * @param push This parameter represents generic push object which data will be used to get data from
     */
    public DealerOffersDiagnosticsPushMessage (Push push) {
        // Required fields build up along DevicePush, so deviceNumber is needed as well as
        // requestId.
        super(push);
    }

    @Override
    protected void addRequiredFields(Set<String> fields) {
        // Calling super keeps deviceNumber and the PushMessage fields in the required set.
        super.addRequiredFields(fields);
        fields.add("requestId");
    }
}
