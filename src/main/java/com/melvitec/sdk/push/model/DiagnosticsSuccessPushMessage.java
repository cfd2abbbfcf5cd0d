package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * User device diagnostics status message
 */
public class DiagnosticsSuccessPushMessage extends DevicePush {

	/**
	 * @param push This parameter represents generic push object which data will be used to get data from
	 */
	public DiagnosticsSuccessPushMessage(Push push) {
		// Adds no fields, so it needs the same fields as DevicePush, including deviceNumber.
		super(push);
	}

}
