/*
 * Serializable payload for the dealer-select screen: the chosen vehicle, optional contact ids and
 * a reselection flag.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class InsuranceDealerSelectArgs(
    val vehicle: UserVehicle,
    val contactsIds: List<String>?,
    val isReselect: Boolean
) : Serializable
