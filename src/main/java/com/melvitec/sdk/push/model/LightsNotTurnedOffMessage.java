package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * The car's lights were left on.
 */
public class LightsNotTurnedOffMessage extends DevicePush {

    public LightsNotTurnedOffMessage(Push push) {
        super(push);
    }
}
