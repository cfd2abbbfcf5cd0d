package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * This class represents credit confirmation messages for notification area.
 */
public class CreditConfirmMessage extends DatedPushMessage {

    /**
     * Creates instance of {@link CreditConfirmMessage} push message instance
     * @param push data which describes credit confirmation push message
     */
    public CreditConfirmMessage(Push push) {
        // Adds no fields of its own; validation uses the PushMessage fields plus date and dateEnd
        // from DatedPushMessage.
        super(push);
    }

}
