package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * A personal offer was made to the user; the id is the offer's.
 */
public class PersonalDealMessage extends PushMessage {

    public PersonalDealMessage(Push push) {
        super(push);
    }
}
