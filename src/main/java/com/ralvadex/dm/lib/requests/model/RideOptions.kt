package com.ralvadex.dm.lib.requests.model

import com.melvitec.sdk.model.ServiceRequestV1
import com.ralvadex.dm.lib.storage.records.model.ServiceType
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

    companion object {

        /**
         * A sent request only says what was ordered, so the type is read back from the two flags;
         * unset flags count as not ordered.
         */
        @JvmStatic
        fun fromRequest(request: ServiceRequestV1): RideOptions {
            val taxi = request.taxiOrdered == true
            val car = request.replacementCarOrdered == true
            val type = when {
                taxi && car -> ServiceType.FULL
                taxi -> ServiceType.TAXI_ONLY
                car -> ServiceType.CAR_ONLY
                else -> ServiceType.NONE
            }
            return RideOptions(type, taxi || car, taxi, car)
        }
    }
}
