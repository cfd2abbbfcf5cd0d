package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Loyalty bonus points were credited or spent.
 */
public class BonusPointMessage extends PushMessage {

    public BonusPointMessage(Push push) {
        super(push);
    }
}
