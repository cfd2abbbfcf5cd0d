/*
 * Tell whether a range was narrowed: true when start differs from min or end from max, e.g. min
 * 2015, start 2018.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.StockMileagesParams
import com.melvitec.sdk.model.StockPriceParams
import com.melvitec.sdk.model.StockYearParams

fun StockYearParams.hasYearChanges() = minYear != startYear || maxYear != endYear

fun StockPriceParams.hasPriceChanges() = minPrice != startPrice || maxPrice != endPrice

fun StockMileagesParams.hasMileageChanges() =
    minMileage != startMileage || maxMileage != endMileage
