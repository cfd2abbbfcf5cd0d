/*
 * Wrapper for code "89" pushes; it extends DevicePush, so RoutePush's "refId" is not added.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class SpeedAlertValetModePushMessage extends DevicePush {

    public SpeedAlertValetModePushMessage(Push push) {
        super(push);
    }
}
