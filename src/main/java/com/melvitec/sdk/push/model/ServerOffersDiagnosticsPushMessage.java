/*
 * Typed wrapper for code "95" pushes, relying wholly on DevicePush.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class ServerOffersDiagnosticsPushMessage extends DevicePush {

    public ServerOffersDiagnosticsPushMessage(Push push) {
        super(push);
    }
}
