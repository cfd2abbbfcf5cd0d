package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Push message for leaving allowed area for valet mode.
 */
public class DeviceLeftAllowedAreaValetModePushMessage extends DevicePush {

    /**
     * Creates an instance of device left allowed area during valet mode push message
     * @param push This parameter represents generic push object which data will be used to get data from
     */
    public DeviceLeftAllowedAreaValetModePushMessage(Push push) {
        // Adds no fields, so it needs the same fields as DevicePush: id, userId, notificationId
        // and deviceNumber.
        super(push);
    }
}
