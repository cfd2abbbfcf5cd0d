package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

/**
 * Represents base push message for messages with date and dateEnd fields
 */
public class DatedPushMessage extends Push {

    /**
     * Creates instance of DatedPushMessage using generic Push push as one of the params
     * @param push Generic push message
     */
    public DatedPushMessage(Push push) {
        super(push);
    }

    @Override
    protected void addRequiredFields(Set<String> fields) {
        // Calling super first keeps the base required fields; without it only date and dateEnd
        // would be required.
        super.addRequiredFields(fields);
        // Every dated subclass requires both date and dateEnd, so a push without either is treated
        // as incomplete.
        fields.add("date");
        fields.add("dateEnd");
    }
}
