/*
 * Builds the ScreenStruct values that navigate between the insurance request screens. Every method
 * pairs a screen key with a payload, and all payloads share the parameter name argsKey. All three
 * new-request helpers end up in openNewRequest, which wraps a dealer, a dealer id and contact ids
 * in NewRequestArgs. InsuranceFlow registers its fragments under keys with these same property
 * names.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.navigation.ScreenStruct

class InsuranceActions {
    @JvmField val argsKey = "ARGS"

    val initKey = "INSURANCE_INIT"
    val vehicleKey = "INSURANCE_VEHICLE"
    val dealerKey = "INSURANCE_DEALER"
    val detailsKey = "INSURANCE_DETAILS"
    val resultKey = "INSURANCE_RESULT"
    val successKey = "INSURANCE_SUCCESS"
    val insuranceKey = "INSURANCE"

    fun openNewRequestWithDealer(dealer: Dealer?):ScreenStruct = openNewRequest(dealer = dealer)

    fun openNewRequestEmpty():ScreenStruct = openNewRequest()

    /**
     * Only the dealer id and contacts are taken from the DealRequest, so preselectedDealer stays
     * null here.
     */
    fun openNewRequestFromParams(params: DealRequest): ScreenStruct = openNewRequest(
        preselectedDealerId = params.dealerId,
        contactsIds = params.contacts
    )

    /**
     * All arguments default to null, so openNewRequestEmpty produces NewRequestArgs(null, null,
     * null).
     */
    fun openNewRequest(
        dealer: Dealer? = null,
        preselectedDealerId: String? = null,
        contactsIds: List<String>? = null
    ): ScreenStruct = ScreenStruct(
        screenName = insuranceKey,
        paramName = argsKey,
        paramValue = InsuranceRequestArgs.NewRequestArgs(
            preselectedDealer = dealer,
            contactsIds = contactsIds,
            preselectedDealerId = preselectedDealerId
        )
    )

    /**
     * Opens the same insuranceKey screen as a new request; only the ExistingRequestArgs subtype
     * tells the two apart.
     */
    fun openExistingRequest(requestId: String): ScreenStruct = ScreenStruct(
        screenName = insuranceKey,
        paramName = argsKey,
        paramValue = InsuranceRequestArgs.ExistingRequestArgs(requestId)
    )

    fun openInit(args: InsuranceRequestArgs): ScreenStruct = ScreenStruct(
        screenName = initKey,
        paramName = argsKey,
        paramValue = args
    )
    
    fun openVehicleSelect(args: InsuranceVehicleArgs): ScreenStruct = ScreenStruct(
        screenName = vehicleKey,
        paramName = argsKey,
        paramValue = args
    )

    fun openDealerSelect(args: InsuranceDealerSelectArgs): ScreenStruct = ScreenStruct(
        screenName = dealerKey,
        paramName = argsKey,
        paramValue = args
    )

    fun openDetails(args: InsuranceDetailsArgs): ScreenStruct = ScreenStruct(
        screenName = detailsKey,
        paramName = argsKey,
        paramValue = args
    )

    fun openResult(args: InsuranceStep): ScreenStruct = ScreenStruct(
        screenName = resultKey,
        paramName = argsKey,
        paramValue = args
    )

    /**
     * Passes no parameter name or payload, so this screen gets no arguments.
     */
    fun openSuccess(): ScreenStruct = ScreenStruct(
        screenName = successKey
    )
}
