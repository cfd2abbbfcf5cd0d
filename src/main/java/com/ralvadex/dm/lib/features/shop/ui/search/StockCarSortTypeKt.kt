/*
 * Maps each sort type to the string resource for its label. The when expression must cover every
 * constant, so adding a constant stops compilation until it gets a label.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import com.melvitec.sdk.model.StockCarSortType

fun StockCarSortType.getSortLabelRes(): Int {
	return when (this) {
		StockCarSortType.DEFAULT -> com.ralvadex.dm.lib.StringRes.sort_default
		// POPULAR_FIRST shares the default label, so the two sort types show identical text.
		StockCarSortType.POPULAR_FIRST -> com.ralvadex.dm.lib.StringRes.sort_default
		StockCarSortType.NEWEST_FIRST -> com.ralvadex.dm.lib.StringRes.sort_newest_first
		StockCarSortType.CHEAP_FIRST -> com.ralvadex.dm.lib.StringRes.sort_cheap_first
		StockCarSortType.EXPENSIVE_FIRST -> com.ralvadex.dm.lib.StringRes.sort_expensive_first
		StockCarSortType.OLD_YEAR_FIRST -> com.ralvadex.dm.lib.StringRes.sort_old_year_first
		StockCarSortType.NEW_YEAR_FIRST -> com.ralvadex.dm.lib.StringRes.sort_new_year_first
		StockCarSortType.LOW_MILEAGE_FIRST -> com.ralvadex.dm.lib.StringRes.sort_low_mileage_first
		StockCarSortType.HIGH_MILEAGE_FIRST -> com.ralvadex.dm.lib.StringRes.sort_high_mileage_first
		StockCarSortType.NAME -> com.ralvadex.dm.lib.StringRes.sort_name
	}
}
