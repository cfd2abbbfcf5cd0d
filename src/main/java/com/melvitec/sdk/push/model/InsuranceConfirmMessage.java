package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Represents Insurance Confirm message for notification area
 */
public class InsuranceConfirmMessage extends DatedPushMessage {
	/**
	 * Creates instance of Insurance process message
	 * @param push data which describes insurance notification push
	 */
	public InsuranceConfirmMessage(Push push) {
		// Adds no fields, so it needs the PushMessage fields plus date and dateEnd.
		super(push);
	}
}
