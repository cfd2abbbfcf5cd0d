/*
 * Derives validity, enabled state and title resources from a RideOptions' service type, enabled
 * flag and taxi/car choice. The with* functions return modified copies.
 */
package com.ralvadex.dm.lib.storage.serviceoptions

import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.storage.records.model.ServiceType

/**
 * Only an enabled FULL service needs taxi or car chosen; any other type, or a disabled FULL
 * service, is always valid.
 */
fun RideOptions.isSelectionValid(): Boolean =
        serviceType != ServiceType.FULL || !isEnabled || (isTaxi || isCar)

/**
 * TAXI_ONLY needs only the enabled flag, while FULL also needs taxi chosen; every other type gives
 * false.
 */
fun RideOptions.isTaxiEnabled(): Boolean = when (serviceType) {
    ServiceType.TAXI_ONLY -> isEnabled
    ServiceType.FULL -> isEnabled && isTaxi
    else -> false
}

fun RideOptions.isCarEnabled(): Boolean = when (serviceType) {
    ServiceType.CAR_ONLY -> isEnabled
    ServiceType.FULL -> isEnabled && isCar
    else -> false
}

/**
 * NONE is returned unchanged; every other type takes the given enabled value.
 */
fun RideOptions.withEnabled(enabled: Boolean): RideOptions = when (serviceType) {
    ServiceType.NONE -> this
    else -> copy(isEnabled = enabled)
}

/**
 * Sets isCar to the opposite of isTaxi, so passing false selects car instead; withCarSelected
 * mirrors this.
 */
fun RideOptions.withTaxiSelected(selected: Boolean): RideOptions = copy(isTaxi = selected, isCar = !selected)

fun RideOptions.withCarSelected(selected: Boolean): RideOptions = copy(isTaxi = !selected, isCar = selected)

/**
 * Each type has its own enabled and disabled title; any other type, e.g. NONE, gives 0.
 */
fun RideOptions.titleRes(): Int = when (serviceType) {
    ServiceType.TAXI_ONLY -> if (isEnabled) StringRes.taxiOnlyEnabled else StringRes.taxiOnlyDisabled
    ServiceType.CAR_ONLY -> if (isEnabled) StringRes.carOnlyEnabled else StringRes.carOnlyDisabled
    ServiceType.FULL -> if (isEnabled) StringRes.fullEnabled else StringRes.fullDisabled
    else -> 0
}
