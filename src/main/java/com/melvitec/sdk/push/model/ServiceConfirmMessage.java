/*
 * Wrapper for code "4" pushes; all behaviour comes from DatedPushMessage.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class ServiceConfirmMessage extends DatedPushMessage {

    public ServiceConfirmMessage(Push push) {
        super(push);
    }
}
