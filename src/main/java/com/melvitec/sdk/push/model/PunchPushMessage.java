package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.util.Set;

/**
 * Represents punch push message with a flag telling whether it is weak
 */
public class PunchPushMessage extends RoutePush {

	/**
	 * @param push This parameter represents generic push object which data will be used to get data from
	 */
	public PunchPushMessage(Push push) {
		// Builds on RoutePush, so its required fields come before isWeak in the chain.
		super(push);
	}

	@Override
	protected void addRequiredFields(Set<String> fields) {
		super.addRequiredFields(fields);
		// isWeak is required as well as every field RoutePush and its parents require.
		fields.add("isWeak");
	}
}
