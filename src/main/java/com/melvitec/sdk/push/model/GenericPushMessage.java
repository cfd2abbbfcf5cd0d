package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A free-text message to the user.
 */
public class GenericPushMessage extends PushMessage {

    public GenericPushMessage(Push push) {
        super(push);
    }
}
