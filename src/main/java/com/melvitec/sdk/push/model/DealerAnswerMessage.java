package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A dealer answered the user's question.
 */
public class DealerAnswerMessage extends PushMessage {

    public DealerAnswerMessage(Push push) {
        super(push);
    }
}
