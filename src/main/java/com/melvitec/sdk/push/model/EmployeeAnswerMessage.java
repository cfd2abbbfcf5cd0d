package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A dealer's employee answered the user's contact request.
 */
public class EmployeeAnswerMessage extends PushMessage {

    public EmployeeAnswerMessage(Push push) {
        super(push);
    }
}
