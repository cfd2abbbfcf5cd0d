/*
 * Wrapper for code "85" pushes; it inherits the "refId" required field from RoutePush.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class SpeedAlertPushMessage extends RoutePush {

    public SpeedAlertPushMessage(Push push) {
        super(push);
    }
}
