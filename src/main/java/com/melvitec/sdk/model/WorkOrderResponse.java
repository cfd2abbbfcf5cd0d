/*
 * Wraps the list of work orders that Gson reads from the JSON key "result"; the list stays null
 * when that key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkOrderResponse implements Serializable {

	@SerializedName("result")
	private List<WorkOrder> result;

	public WorkOrderResponse() {
	}

	public List<WorkOrder> getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "WorkOrderResponse {" +
				"result='" + getResult() + '\'' +
				'}';
	}
}
