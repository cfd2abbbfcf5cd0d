/*
 * Wrapper for code "87" pushes; it inherits the "refId" required field from RoutePush.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

public class ServiceModePushMessage extends RoutePush {

    public ServiceModePushMessage(Push push) {
        super(push);
    }
}
