/*
 * Holds the inputs of the preselected dealer lookup, with value equality over all four fields. Two
 * instances with the same dealer, dealer id, vehicle and contact list are equal and hash alike.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

class PartsGetPreselectedDealerParams (
    val preselectedDealer: Dealer?,
    val preselectedDealerId: String?,
    val vehicle: UserVehicle,
    val contactsIds: List<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartsGetPreselectedDealerParams) return false
        if (preselectedDealer != other.preselectedDealer) return false
        if (preselectedDealerId != other.preselectedDealerId) return false
        if (vehicle != other.vehicle) return false
        if (contactsIds != other.contactsIds) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null dealer or dealer id
        // does not throw. With all four values null or 0, the result is 31·(31·(31·0+0)+v)+0 for
        // vehicle hash v.
        var result = preselectedDealer.hashCode()
        result = 31 * result + preselectedDealerId.hashCode()
        result = 31 * result + vehicle.hashCode()
        // Handles null the same way, with an explicit 0.
        result = 31 * result + (contactsIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PartsGetPreselectedDealerParams(preselectedDealer=$preselectedDealer, preselectedDealerId=$preselectedDealerId, vehicle=$vehicle, contactsIds=$contactsIds)"
    }
}
