/*
 * Wrapper for code "102" pushes that adds "vehicleId" to the required field names and compares
 * instances by getId() alone.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

public class TrialExpiresSoonMessage extends PushMessage {

    public TrialExpiresSoonMessage(Push push) {
        super(push);
    }

    /**
     * The exact class must match, so an instance of a subclass never equals this one. Equal ids,
     * including both being null, make two messages equal, which agrees with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrialExpiresSoonMessage that = (TrialExpiresSoonMessage) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    protected void addRequiredFields(Set<String> set) {
        super.addRequiredFields(set);
        set.add("vehicleId");
    }
}
