package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * The car's software neutral mode changed.
 */
public class SoftwareNeutralChangedPushMessage extends DevicePush {

    public SoftwareNeutralChangedPushMessage(Push push) {
        super(push);
    }
}
