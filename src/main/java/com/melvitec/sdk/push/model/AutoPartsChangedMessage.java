package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Model that represents AutoParts changed message for notification area
 */
public class AutoPartsChangedMessage extends DatedPushMessage {

	/**
	 * Creates instance of AutoParts changed message
	 * @param push data which describes auto parts changed push
	 */
	public AutoPartsChangedMessage(Push push) {
		// Adds no fields of its own, so the required set is the PushMessage fields plus date and
		// dateEnd.
		super(push);
	}
	
}
