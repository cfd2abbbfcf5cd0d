/*
 * Device push that also lists "refId" among its required field names, for the route messages built
 * on it.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

public class RoutePush extends DevicePush {

    public RoutePush(Push push) {
        super(push);
    }

    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("refId");
    }
}
