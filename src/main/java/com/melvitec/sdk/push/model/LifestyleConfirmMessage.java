package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * This class represents Lifestyle confirmation messages for notification area
 */
public class LifestyleConfirmMessage extends DatedPushMessage {

    /**
     * Creates instance of {@link LifestyleConfirmMessage} push message instance
     * @param push data which describes lifestyle confirmation push message
     */
    public LifestyleConfirmMessage(Push push) {
    	// Inherits the dated field rules, so id, userId, notificationId, date and dateEnd are all
    	// required.
    	super(push);
    }

}
