/*
 * Wrapper for code "101" pushes that adds "isWeak" to the required field names DevicePush
 * collects.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

public class UntrackedPunchPushMessage extends DevicePush {

    public UntrackedPunchPushMessage(Push push) {
        super(push);
    }


    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("isWeak");
    }
}
