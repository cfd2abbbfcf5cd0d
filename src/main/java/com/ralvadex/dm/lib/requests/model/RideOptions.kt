package com.ralvadex.dm.lib.requests.model

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.ServiceRequestV1
import com.ralvadex.dm.lib.storage.records.model.ServiceType
import com.ralvadex.dm.lib.storage.serviceoptions.isSelectionValid
import com.ralvadex.dm.lib.storage.serviceoptions.titleRes

/**
 * The replacement mobility of a service request: what the dealer offers (serviceType), whether
 * the user wants it (isEnabled) and, when both are offered, which one (isTaxi or isCar).
 */
data class RideOptions(
    val serviceType: ServiceType,
    val isEnabled: Boolean = false,
    val isTaxi: Boolean = false,
    val isCar: Boolean = false
) {

    val type: ServiceType
        get() = serviceType

    val isAvailable: Boolean
        get() = isEnabled

    val isNeeded: Boolean
        get() = isEnabled

    fun getDescriptionRes(): Int = titleRes()

    fun isValid(): Boolean = isSelectionValid()

    companion object {

        /**
         * A sent request only says what was ordered, so the type is read back from the two flags;
         * unset flags count as not ordered.
         */
        @JvmStatic
        fun fromRequest(request: ServiceRequestV1): RideOptions {
            val taxi = request.taxiOrdered == true
            val car = request.replacementCarOrdered == true
            return RideOptions(typeOf(taxi, car), taxi || car, taxi, car)
        }

        /**
         * What the dealer offers, nothing chosen yet; no dealer offers nothing.
         */
        @JvmStatic
        fun fromDealer(dealer: Dealer?): RideOptions =
            RideOptions(typeOf(dealer?.availableTaxi == true, dealer?.availableReplacementCar == true))

        private fun typeOf(taxi: Boolean, car: Boolean): ServiceType = when {
            taxi && car -> ServiceType.FULL
            taxi -> ServiceType.TAXI_ONLY
            car -> ServiceType.CAR_ONLY
            else -> ServiceType.NONE
        }
    }
}
