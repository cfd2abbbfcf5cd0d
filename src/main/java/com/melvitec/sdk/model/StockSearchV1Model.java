/*
 * A model listed under a form brand, holding an id and a name read from JSON and exposed through
 * getters; if either key is missing, its value stays null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockSearchV1Model implements Serializable {
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	public StockSearchV1Model() {
	}
	public String getName() {
		return this.name;
	}
	public String getId() {
		return this.id;
	}
	public String toString() {
		return "StockSearchV1Brand{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
