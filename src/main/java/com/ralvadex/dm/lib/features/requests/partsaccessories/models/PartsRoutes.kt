/*
 * Builds ScreenStruct values for each step of the parts flow, pairing a screen key with the ARGS
 * key and the step's argument object. Every step key is the PARTS prefix plus a suffix, for
 * example PARTS_DETAILS. PartsScreenRegistry registers its fragments under these same keys, so
 * changing a key here means the registry reads the changed value too. The success screen carries
 * no arguments.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.navigation.ScreenStruct

class PartsRoutes {
    /**
     * JvmField makes the keys plain public fields to Java callers, without getters.
     */
    @JvmField
    val argsKey = "ARGS"

    @JvmField
    val partsKey = "PARTS"
    @JvmField
    val initialKey = "${partsKey}_INITIAL"
    @JvmField
    val vehicleKey = "${partsKey}_VEHICLE"
    @JvmField
    val dealerKey = "${partsKey}_DEALER"
    @JvmField
    val detailsKey = "${partsKey}_DETAILS"
    @JvmField
    val resultKey = "${partsKey}_RESULT"
    @JvmField
    val successKey = "${partsKey}_SUCCESS"

    fun createExistingRequest(requestId: String) = createPartsScreen(RequestArgs.ExistingRequestArgs(requestId))

    /**
     * Built directly rather than through createPartsScreen; the result is the same, with every
     * prefilled field null.
     */
    fun createNewRequest() = ScreenStruct(partsKey, argsKey, RequestArgs.NewRequestArgs())

    fun createNewRequestForDealer(dealer: Dealer) = createPartsScreen(RequestArgs.NewRequestArgs(dealer))

    /**
     * The deal's dealer id, contacts and info name become the prefilled values; see the
     * NewRequestArgs constructor.
     */
    fun createNewRequestFromParams(params: DealRequest) = createPartsScreen(RequestArgs.NewRequestArgs(params))

    fun createPartsScreen(args: RequestArgs) = ScreenStruct(partsKey, argsKey, args)

    fun createDealerScreen(args: PartsDealerArgs) = ScreenStruct(dealerKey, argsKey, args)

    fun createDetailsScreen(args: PartsDetailsArgs) = ScreenStruct(detailsKey, argsKey, args)

    fun createInitialScreen(args: RequestArgs) = ScreenStruct(initialKey, argsKey, args)

    fun createResultScreen(args: PartsResult) = ScreenStruct(resultKey, argsKey, args)

    /**
     * Only the key is passed, so this screen gets no ARGS entry.
     */
    fun createSuccessScreen() = ScreenStruct(successKey)

    fun createVehicleScreen(args: PartsVehicleArgs) = ScreenStruct(vehicleKey, argsKey, args)

    /**
     * A new parts request, as the services list opens it.
     */
    val partsScreen: ScreenStruct
        get() = createNewRequest()
}
