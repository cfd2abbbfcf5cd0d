/*
 * Insurance details in the form kept by RecordHolder and returned by InsuranceRepository; only id,
 * vehicle and dealer are required, and the rest stay null until set.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceType
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.Attachment

data class InsuranceDetailsRecord(
    val id: String,
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val periodInMonthes: Int? = null,
    val type: InsuranceType? = null,
    val attachments: List<Attachment>? = null
)
