package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * This push is a notification to a guest about master connecting a new phone to the guests profile.
 */
public class GuestAccessGuestChangePhoneMessage extends PushMessage {

	/**
	 * @param push This parameter represents generic push object which data will be used to get data from
	 */
	public GuestAccessGuestChangePhoneMessage(Push push) {
		super(push);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, which keeps hashCode in step with equals.
		return Objects.hash(getId());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Exact class match, so a push of another type with the same id is never equal.
		if (obj == null || getClass() != obj.getClass()) return false;
		GuestAccessGuestChangePhoneMessage that = (GuestAccessGuestChangePhoneMessage) obj;
		// Two nulls count as equal, so two pushes that both lack an id compare equal.
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		// Both userPhoneChangeId and guestUserId are required, on top of the base id, userId and
		// notificationId.
		fields.add("userPhoneChangeId");
		fields.add("guestUserId");
	}
}
