/*
 * Describes the choices a stock search form offers: brands with models, regions, dealer ids,
 * engine and transmission types, availability values, sort orders, price, mileage and year bounds,
 * an item count, and a currency code and symbol. All of them are read by Gson from keys named like
 * the fields. Every field is a boxed number, string or list, so anything the JSON omits reads back
 * as null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockSearchV1Form implements Serializable {
	/**
	 * Availability values offered, each parsed from its annotated string; under Gson's default
	 * enum handling, an unknown string becomes a null entry in the list.
	 */
	@SerializedName("availability")
	private List<StockCarAvailability> availability;
	@SerializedName("brands")
	private List<StockSearchV1Brand> brands;
	@SerializedName("currencyCode")
	private String currencyCode;
	@SerializedName("currencySymbol")
	private String currencySymbol;
	@SerializedName("dealerIds")
	private List<String> dealerIds;
	@SerializedName("engineTypes")
	private List<EngineType> engineTypes;
	@SerializedName("itemsCount")
	private Integer itemsCount;
	/**
	 * The min and max pairs for price, mileage and year arrive as plain numbers, with no check
	 * that a min is at or below its max.
	 */
	@SerializedName("maxMileage")
	private Integer maxMileage;
	@SerializedName("maxPrice")
	private Integer maxPrice;
	@SerializedName("maxYear")
	private Integer maxYear;
	@SerializedName("minMileage")
	private Integer minMileage;
	@SerializedName("minPrice")
	private Integer minPrice;
	@SerializedName("minYear")
	private Integer minYear;
	@SerializedName("regions")
	private List<Region> regions;
	@SerializedName("stockCarSortTypes")
	private List<StockCarSortType> stockCarSortTypes;
	@SerializedName("transmissions")
	private List<TransmissionType> transmissions;
	public StockSearchV1Form() {
	}
	public List<StockCarAvailability> getAvailability() {
		return this.availability;
	}
	public List<StockSearchV1Brand> getBrands() {
		return this.brands;
	}
	public String getCurrencyCode() {
		return this.currencyCode;
	}
	public List<String> getDealerIds() {
		return this.dealerIds;
	}
	public List<EngineType> getEngineTypes() {
		return this.engineTypes;
	}
	public Integer getMaxMileage() {
		return this.maxMileage;
	}
	public Integer getMaxPrice() {
		return this.maxPrice;
	}
	public Integer getMaxYear() {
		return this.maxYear;
	}
	public Integer getMinPrice() {
		return this.minPrice;
	}
	public Integer getMinYear() {
		return this.minYear;
	}
	public List<Region> getRegions() {
		return this.regions;
	}
	public List<StockCarSortType> getStockCarSortTypes() {
		return this.stockCarSortTypes;
	}
	public List<TransmissionType> getTransmissions() {
		return this.transmissions;
	}
	/**
	 * Prints every field, including those without getters, and quotes only the two currency
	 * strings.
	 */
	public String toString() {
		return "StockSearchV1Form{" +
				"brands=" + brands +
				", regions=" + regions +
				", dealerIds=" + dealerIds +
				", transmissions=" + transmissions +
				", itemsCount=" + itemsCount +
				", minPrice=" + minPrice +
				", maxPrice=" + maxPrice +
				", minMileage=" + minMileage +
				", maxMileage=" + maxMileage +
				", minYear=" + minYear +
				", maxYear=" + maxYear +
				", engineTypes=" + engineTypes +
				", availability=" + availability +
				", stockCarSortTypes=" + stockCarSortTypes +
				", currencySymbol='" + currencySymbol + '\'' +
				", currencyCode='" + currencyCode + '\'' +
				'}';
	}
}
