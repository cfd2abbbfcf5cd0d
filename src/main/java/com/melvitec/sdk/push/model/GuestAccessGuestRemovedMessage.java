package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * This model class is used for custom message for guest access has been revoked by master user.
 */
public class GuestAccessGuestRemovedMessage extends PushMessage {

	/**
	 * @param push Input push message to be part of generated push
	 */
	public GuestAccessGuestRemovedMessage(Push push) {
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
		GuestAccessGuestRemovedMessage that = (GuestAccessGuestRemovedMessage) obj;
		// Two nulls count as equal, so two pushes that both lack an id compare equal.
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		// guestUserId is required as well as the base id, userId and notificationId.
		fields.add("guestUserId");
	}
}
