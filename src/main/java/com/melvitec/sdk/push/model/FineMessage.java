package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A traffic fine for the user.
 */
public class FineMessage extends PushMessage {

    public FineMessage(Push push) {
        super(push);
    }
}
