/*
 * Wrapper for code "5" pushes; all behaviour comes from DatedPushMessage.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class ServiceChangedMessage extends DatedPushMessage {

    public ServiceChangedMessage(Push push) {
        super(push);
    }
}
