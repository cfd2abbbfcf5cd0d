package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A tax notice for the user.
 */
public class TaxMessage extends PushMessage {

    public TaxMessage(Push push) {
        super(push);
    }
}
