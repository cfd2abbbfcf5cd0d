package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

/**
 * Base push message identified by its push ID. Requires the id, userId and notificationId fields.
 */
public class PushMessage extends Push {

	/**
	 * Fixed serial version, so serialized instances stay readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = -1265685273537444660L;

	/**
	 * @param push This parameter represents generic push object which data will be used to get data from
	 */
	public PushMessage(Push push) {
		super(push);
	}

	/**
	 * @return push ID
	 */
	public String getId() {
		// Reads the raw id property, which may be null if it is missing; subclass equals and
		// hashCode rely on this value.
		return getProperty("id");
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		// Calling super keeps the fields that Push itself requires before the three base message
		// fields are added.
		super.addRequiredFields(fields);
		fields.add("id");
		fields.add("userId");
		fields.add("notificationId");
	}
}
