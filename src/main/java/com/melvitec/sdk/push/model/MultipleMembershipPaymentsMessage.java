/*
 * Models the multiple-membership-payments push: it keeps PushMessage's required id, userId and
 * notificationId, adds paymentId, and compares instances by push ID only.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * Custom message for multiple payments for membership case
 */
public class MultipleMembershipPaymentsMessage extends PushMessage {

	/**
	 * @param push Generic input push message
	 */
	public MultipleMembershipPaymentsMessage(Push push) {
		super(push);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MultipleMembershipPaymentsMessage that = (MultipleMembershipPaymentsMessage) o;
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		fields.add("paymentId");
	}

	@Override
	public int hashCode() {
		// Hashes only the ID so it stays consistent with equals; two messages whose IDs are both
		// null are equal and hash alike.
		return Objects.hash(getId());
	}

}
