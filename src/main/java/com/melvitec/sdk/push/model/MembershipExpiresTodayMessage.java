package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Membership expires today for a specific vehicle model
 */
public class MembershipExpiresTodayMessage extends PushMessage {

	/**
	 * Creates model from incoming push message
	 * @param push the input push message
	 */
	public MembershipExpiresTodayMessage(Push push) {
		// Adds no fields of its own, so only id, userId and notificationId are required.
		super(push);
	}
}
