package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Objects;
import java.util.Set;

/**
 * Represents push message for device with field deviceNumber
 */
public class DevicePush extends PushMessage {

	/**
	 * Creates instance of {@link DevicePush} using generic {@code Push push} as param
	 *
	 * @param push Generic push message
	 */
	public DevicePush(Push push) {
		super(push);
	}

	/**
	 * Hashes only the id, which matches equals; two pushes with the same id but different device
	 * data get the same hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(getId());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Comparing exact classes keeps a DevicePush from equaling a subclass instance with the
		// same id, so the check stays symmetric.
		if (obj == null || getClass() != obj.getClass()) return false;
		DevicePush that = (DevicePush) obj;
		return Objects.equals(getId(), that.getId());
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		// This builds on the PushMessage fields, so every device push needs deviceNumber as well
		// as id, userId and notificationId.
		fields.add("deviceNumber");
	}

}
