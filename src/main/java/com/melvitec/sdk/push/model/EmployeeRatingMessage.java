package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * The user is asked to rate an employee.
 */
public class EmployeeRatingMessage extends PushMessage {

    public EmployeeRatingMessage(Push push) {
        super(push);
    }
}
