/*
 * A brand id with the models chosen under it, sent as "brandId" and "selectedModels" in a stock
 * search.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class StockSearchBrand implements Serializable {
	@SerializedName("brandId")
	private String brandId;
	@SerializedName("selectedModels")
	private List<String> selectedModels;
	public StockSearchBrand() {
	}
 	
	/**
	 * Equality covers both fields with null-safe comparison, and hashCode hashes the same two, so
	 * equal brands hash alike in sets and maps. The model list compares element by element in
	 * order, so the same models in another order are not equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || this.getClass() != obj.getClass()) return false;
		final StockSearchBrand that = (StockSearchBrand) obj;
		return Objects.equals(this.brandId, that.brandId) && Objects.equals(this.selectedModels, that.selectedModels);
	}
	@Override
	public int hashCode() {
		return Objects.hash(brandId, selectedModels);
	}
	public String toString() {
		return "StockSearchV1Brand{" +
				"brandId='" + brandId + '\'' +
				", selectedModels='" + selectedModels +
				'}';
	}
	public StockSearchBrand(String brandId, List<String> selectedModels) {
		this.brandId = brandId;
		this.selectedModels = selectedModels;
	}
}
