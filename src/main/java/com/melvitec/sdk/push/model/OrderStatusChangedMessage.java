package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * An order's status changed.
 */
public class OrderStatusChangedMessage extends PushMessage {

    public OrderStatusChangedMessage(Push push) {
        super(push);
    }
}
