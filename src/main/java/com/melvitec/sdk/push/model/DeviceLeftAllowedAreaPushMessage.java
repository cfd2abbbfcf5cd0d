package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * Represents push messages for vehicle leaving allowed area
 *
 */
public class DeviceLeftAllowedAreaPushMessage extends RoutePush {

	/**
	 * Creates instance of {@link DeviceLeftAllowedAreaPushMessage} using generic {@code Push push} as param
	 *
	 * @param push Generic push message
	 */
	public DeviceLeftAllowedAreaPushMessage(Push push) {
		// Adds no fields, so the required set is whatever RoutePush and its parents add.
		super(push);
	}

}
