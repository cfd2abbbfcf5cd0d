package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * PlanService message which is used for PlanServiceConfirmation feature.
 */
public class PlanServiceConfirmMessage extends DatedPushMessage {

    /**
     * Creates instance of {@link PlanServiceConfirmMessage} push message instance
     * @param push data which describes PlanService confirmation push message
     */
    public PlanServiceConfirmMessage(Push push) {
        // Adds no fields, so id, userId, notificationId, date and dateEnd are all required.
        super(push);
    }
}
