/*
 * Wraps a generic push as a membership-activated message that requires paymentId on top of
 * PushMessage's id, userId and notificationId, and whose identity is its push ID alone.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * Membership activated push message
 */
public class MembershipActivatedMessage extends PushMessage {

	/**
	 * @param push Input push message to be part of generated push
	 */
	public MembershipActivatedMessage(Push push) {
		super(push);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The exact getClass check means a different message type carrying the same push ID is
		// never equal to this one.
		if (o == null || getClass() != o.getClass()) return false;
		MembershipActivatedMessage that = (MembershipActivatedMessage) o;
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		fields.add("paymentId");
	}

	@Override
	public int hashCode() {
		return Objects.hash(getId());
	}

}
