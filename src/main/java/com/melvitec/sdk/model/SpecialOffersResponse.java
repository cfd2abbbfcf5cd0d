/*
 * Holds the list that Gson reads from a response's "result" key; if the key is absent, the list
 * stays null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpecialOffersResponse implements Serializable {
	@SerializedName("result")
	private List<SpecialDealFeedItem> result;
	public SpecialOffersResponse() {
	}
	public List<SpecialDealFeedItem> getResult() {
		return this.result;
	}
	/**
	 * Wraps the list's own toString in single quotes, so a missing list prints as result='null'.
	 */
	public String toString() {
		return "SpecialOffersResponse {" + 
			"result='" + getResult() + "'" + 
			"}";
	}
}
