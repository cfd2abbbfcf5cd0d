package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * Push which notify that membership for specific vehicle expiring soon.
 *
 */
public class MembershipExpiresSoonMessage extends PushMessage {

	/**
	 * @param push This parameter represents generic push object which data will be used to get data from
	 */
	public MembershipExpiresSoonMessage(Push push) {
		super(push);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Exact class match, so a push of another type with the same id is never equal.
		if (o == null || getClass() != o.getClass()) return false;
		MembershipExpiresSoonMessage that = (MembershipExpiresSoonMessage) o;
		// Equality uses the id alone, so two pushes for different vehicles with the same id are
		// equal.
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		// vehicleId is required as well as the base id, userId and notificationId.
		fields.add("vehicleId");
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, which keeps hashCode in step with equals.
		return Objects.hash(getId());
	}
}
