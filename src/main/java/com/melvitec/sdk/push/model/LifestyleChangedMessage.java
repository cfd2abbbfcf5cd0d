package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * This class represents changes for Lifestyle push message in notification area.
 */
public class LifestyleChangedMessage extends DatedPushMessage {

	/**
	 * Creates instance of {@link LifestyleChangedMessage} push message instance
	 * @param push data which describes Lifestyle change push message
	 */
	public LifestyleChangedMessage(Push push) {
		// Inherits the dated field rules, so date and dateEnd are required as well as id, userId
		// and notificationId.
		super(push);
	}

}
