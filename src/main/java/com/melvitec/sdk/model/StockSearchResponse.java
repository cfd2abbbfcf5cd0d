/*
 * One page of stock search results with the total count, read from the "result" and "totalCount"
 * keys.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockSearchResponse implements Serializable {
	@SerializedName("result")
	private List<StockVehicleSearch> result;
	@SerializedName("totalCount")
	private Integer totalCount;
	public StockSearchResponse() {
	}
	public List<StockVehicleSearch> getResult() {
		return this.result;
	}
	/**
	 * Boxed, so a response without "totalCount" gives null; it is read separately from the list
	 * and need not equal the size of result.
	 */
	public Integer getTotalCount() {
		return this.totalCount;
	}
	public String toString() {
		return "StockSearchResponse {" + 
			"result='" + getResult() + "'" + 
			", totalCount='" + getTotalCount() + "'" + 
			"}";
	}
}
