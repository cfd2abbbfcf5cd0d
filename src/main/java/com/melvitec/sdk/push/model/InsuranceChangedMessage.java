package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Represents Insurance changed message for notification area
 */
public class InsuranceChangedMessage extends DatedPushMessage {
	/**
	 * Creates instance of Insurance changed and sent message
	 * @param push data which describes insurance notification push
	 */
	public InsuranceChangedMessage(Push push) {
		// Adds no fields, so it needs the PushMessage fields plus date and dateEnd.
		super(push);
	}
}
