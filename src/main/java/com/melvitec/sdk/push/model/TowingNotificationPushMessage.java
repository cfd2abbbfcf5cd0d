/*
 * Wrapper for code "91" pushes. Its required field names are RoutePush's set, including "refId",
 * plus "dateTime".
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

public class TowingNotificationPushMessage extends RoutePush {

    public TowingNotificationPushMessage(Push push) {
        super(push);
    }

    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("dateTime");
    }
}
