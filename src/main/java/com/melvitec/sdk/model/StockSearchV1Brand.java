/*
 * A brand as offered in the search form, with its id, name and list of models, all read-only after
 * Gson fills them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockSearchV1Brand implements Serializable {
	@SerializedName("id")
	private String id;
	@SerializedName("models")
	private List<StockSearchV1Model> models;
	@SerializedName("name")
	private String name;
	public StockSearchV1Brand() {
	}
	public List<StockSearchV1Model> getModels() {
		return this.models;
	}
	public String getName() {
		return this.name;
	}
	public String getId() {
		return this.id;
	}
	/**
	 * Quotes id and name but prints the models list through its own toString, with each model in
	 * its own braces.
	 */
	public String toString() {
		return "StockSearchV1Brand{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", models='" + models +
				'}';
	}
}
