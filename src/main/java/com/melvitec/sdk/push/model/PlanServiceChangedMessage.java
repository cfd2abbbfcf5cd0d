package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

/**
 * The PlanService push messages represents push message used for displaying notification in panel.
 */
public class PlanServiceChangedMessage extends DatedPushMessage {
	/**
	 * Creates instance of plan service change push message instance
	 * @param push data which describes PlanService change push message
	 */
	public PlanServiceChangedMessage(Push push) {
		// Adds no fields, so it needs the PushMessage fields plus date and dateEnd.
		super(push);
	}
}
