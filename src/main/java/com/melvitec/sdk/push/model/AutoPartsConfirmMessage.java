package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Model that represents AutoParts confirm message for notification area
 */
public class AutoPartsConfirmMessage extends DatedPushMessage {

	/**
	 * Creates instance of AutoParts confirm message
	 * @param push data which describes auto parts confirm push
	 */
	public AutoPartsConfirmMessage(Push push) {
		// Required fields are those of PushMessage plus date and dateEnd, with nothing added here.
		super(push);
	}

}
