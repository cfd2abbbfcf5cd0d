/*
 * Wrapper for code "109" pushes; it overrides nothing and inherits all behaviour from PushMessage.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class TrialExpiresTodayMessage extends PushMessage {

    public TrialExpiresTodayMessage(Push push) {
        super(push);
    }
}
