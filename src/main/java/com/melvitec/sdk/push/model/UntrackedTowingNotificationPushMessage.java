/*
 * Wrapper for code "100" pushes that adds "dateTime". It extends DevicePush directly, so unlike
 * TowingNotificationPushMessage it gets no "refId" from RoutePush.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

public class UntrackedTowingNotificationPushMessage extends DevicePush {

    public UntrackedTowingNotificationPushMessage(Push push) {
        super(push);
    }

    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("dateTime");
    }
}
