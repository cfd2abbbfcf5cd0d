/*
 * Holds the stored state of one parts request; a new record starts with only id, vehicle and
 * dealer, with description and attachments left null.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.Attachment

data class PartsDetailsRecord(
    val id: String,
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val description: String? = null,
    val attachments: List<Attachment>? = null
)
