package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Represents credit system change push message objects.
 */
public class CreditChangedMessage extends DatedPushMessage {

    /**
     * Creates instance of {@link CreditChangedMessage} push message instance
     * @param push data which describes credit system change push message
     */
    public CreditChangedMessage(Push push) {
        // Inherits the dated field rules, so id, userId, notificationId, date and dateEnd are all
        // required.
        super(push);
    }

}
