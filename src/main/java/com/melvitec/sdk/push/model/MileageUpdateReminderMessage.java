package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * The user is reminded to enter the car's mileage.
 */
public class MileageUpdateReminderMessage extends PushMessage {

    public MileageUpdateReminderMessage(Push push) {
        super(push);
    }
}
