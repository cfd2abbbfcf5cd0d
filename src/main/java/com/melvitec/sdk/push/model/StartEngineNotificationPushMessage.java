/*
 * Wrapper for code "92" pushes whose equality and hash rest only on getId(), and which adds
 * "failed" to the required field names.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

public class StartEngineNotificationPushMessage extends PushMessage {

    public StartEngineNotificationPushMessage(Push push) {
        super(push);
    }

    /**
     * Two instances are equal only if they are the exact same class and have equal ids. Two
     * messages that both have a null id count as equal, and hashCode then gives Objects.hash(null)
     * = 31 for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StartEngineNotificationPushMessage that = (StartEngineNotificationPushMessage) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("failed");
    }

}
