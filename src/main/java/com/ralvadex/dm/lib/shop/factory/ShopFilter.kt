/*
 * Holds stock search criteria as a value and turns them into the SDK's StockSearchRequest.
 * fromSearchForm builds a starting filter whose year, price and mileage starts and ends sit on the
 * form's bounds, so the range checks in StockParams report no change until a start or end moves
 * off its bound. toSearchRequest then copies the criteria, reduced to ids, together with the
 * company id and paging values into a new request.
 */
package com.ralvadex.dm.lib.shop.factory

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EngineType
import com.melvitec.sdk.model.PagingResponseField
import com.melvitec.sdk.model.Region
import com.melvitec.sdk.model.StockCarAvailability
import com.melvitec.sdk.model.StockCarSortType
import com.melvitec.sdk.model.StockMileagesParams
import com.melvitec.sdk.model.StockPriceParams
import com.melvitec.sdk.model.StockSearchBrand
import com.melvitec.sdk.model.StockSearchRequest
import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.model.StockYearParams
import com.melvitec.sdk.model.TransmissionType

/**
 * yearParams, priceParams and mileagesParams are var and can be swapped on an existing instance;
 * the other fields change only through copy(). brandsModels maps each brand key to its chosen
 * model keys.
 */
data class ShopFilter(
    val brandsModels: Map<String, Set<String>> = mapOf(),
    val engineTypes: List<EngineType> = emptyList(),
    val transmissionTypes: List<TransmissionType> = emptyList(),
    var yearParams: StockYearParams? = null,
    var priceParams: StockPriceParams? = null,
    val regions: List<Region> = listOf(),
    val dealers: List<Dealer> = listOf(),
    val availability: StockCarAvailability? = null,
    var mileagesParams: StockMileagesParams? = null,
    val sortTypes: List<StockCarSortType>? = null,
    val sortType: StockCarSortType = StockCarSortType.NEWEST_FIRST
) {

    companion object {
        /**
         * Each range gets start equal to min and end equal to max, for example minYear 2010 and
         * maxYear 2020 give start 2010 and end 2020; mileage always starts from 0. Only the form's
         * sort options are copied, while sortType stays NEWEST_FIRST.
         */
        fun fromSearchForm(stockSearchForm: StockSearchV1Form) = ShopFilter(
            yearParams = StockYearParams(
                stockSearchForm.minYear,
                stockSearchForm.maxYear,
                stockSearchForm.minYear,
                stockSearchForm.maxYear
            ),
            priceParams = StockPriceParams(
                stockSearchForm.minPrice,
                stockSearchForm.maxPrice,
                stockSearchForm.minPrice,
                stockSearchForm.maxPrice
            ),
            mileagesParams = StockMileagesParams(
                0,
                stockSearchForm.maxMileage,
                0,
                stockSearchForm.maxMileage
            ),
            sortTypes = stockSearchForm.stockCarSortTypes
        )
    }

    /**
     * True when any criterion is set or changed, as isEmpty reports it.
     */
    val isFilled: Boolean
        get() = isEmpty()

    // Returns true when any filter criterion is set or changed from its defaults
    fun isEmpty(): Boolean {
        return brandsModels.isNotEmpty() ||
                engineTypes.isNotEmpty() ||
                transmissionTypes.isNotEmpty() ||
                yearParams?.hasYearChanges() == true ||
                priceParams?.hasPriceChanges() == true ||
                regions.isNotEmpty() ||
                dealers.isNotEmpty() ||
                availability != null ||
                mileagesParams?.hasMileageChanges() == true
    }

    /**
     * Null range params leave both request bounds null; sortTypes is not sent, only the single
     * sortType.
     */
    fun toSearchRequest(
        nscId: String,
        skip: Int,
        take: Int,
        fields: List<PagingResponseField>
    ): StockSearchRequest {
        return StockSearchRequest().apply {
            this.brands = brandsModels.map { StockSearchBrand(it.key, it.value.toList()) }
            this.engineTypes = this@ShopFilter.engineTypes.map { it.id }
            this.transmissionTypes = this@ShopFilter.transmissionTypes.map { it.id }
            this.startYear = yearParams?.startYear
            this.endYear = yearParams?.endYear
            this.startPrice = priceParams?.startPrice
            this.endPrice = priceParams?.endPrice
            this.regions = this@ShopFilter.regions.map { it.id }
            this.dealers = this@ShopFilter.dealers.map { it.id }
            this.availability = this@ShopFilter.availability
            this.nationalSalesCompanyId = nscId
            // Start and end are copied first, then the check below may clear the start: a form
            // with maxMileage 0 gives min 0 and max 0, so only endMileage 0 is sent. With
            // mileagesParams null both sides compare as null and the start stays null.
            this.startMileage = mileagesParams?.startMileage
            this.endMileage = mileagesParams?.endMileage
            // No mileage range to choose from: leave the start unset
            if (mileagesParams?.minMileage == mileagesParams?.maxMileage) {
                this.startMileage = null
            }
            this.sortType = this@ShopFilter.sortType
            this.skip = skip
            this.take = take
            this.fields = fields
        }
    }
}
