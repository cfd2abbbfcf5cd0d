/*
 * Sort orders for stock-car lists, each sent and received as the string in its annotation, for
 * example NEWEST_FIRST as "NewestFirst". Under Gson's default enum handling, an unlisted string
 * becomes null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum StockCarSortType implements Serializable {
	@SerializedName("Default") DEFAULT,
	@SerializedName("PopularFirst") POPULAR_FIRST,
	@SerializedName("NewestFirst") NEWEST_FIRST,
	@SerializedName("CheapFirst") CHEAP_FIRST,
	@SerializedName("ExpensiveFirst") EXPENSIVE_FIRST,
	@SerializedName("OldYearFirst") OLD_YEAR_FIRST,
	@SerializedName("NewYearFirst") NEW_YEAR_FIRST,
	@SerializedName("LowMileageFirst") LOW_MILEAGE_FIRST,
	@SerializedName("HighMileageFirst") HIGH_MILEAGE_FIRST,
	@SerializedName("Name") NAME;
}
