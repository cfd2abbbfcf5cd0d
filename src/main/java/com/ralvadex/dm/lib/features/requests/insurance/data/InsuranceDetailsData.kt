/*
 * Mirrors InsuranceDetailsRecord field for field but holds attachments as AttachmentData; the
 * secondary constructor and toRecord convert between the two by mapping each attachment, and a
 * null attachment list stays null in both directions.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data

import androidx.annotation.Keep

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceType
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.AttachmentData

@Keep
data class InsuranceDetailsData(
    val id: String,
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val periodInMonthes: Int? = null,
    val type: InsuranceType? = null,
    val attachments: List<AttachmentData>? = null
) {

    /**
     * Builds from a stored record, wrapping each Attachment in AttachmentData.
     */
    constructor(record: InsuranceDetailsRecord) : this(
        record.id,
        record.vehicle,
        record.dealer,
        record.periodInMonthes,
        record.type,
        record.attachments?.map { AttachmentData(it) }
    )

    /**
     * Inverse of the secondary constructor; all other fields pass through unchanged.
     */
    fun toRecord(): InsuranceDetailsRecord {
        return InsuranceDetailsRecord(
            id,
            vehicle,
            dealer,
            periodInMonthes,
            type,
            attachments?.map { it.toAttachment() }
        )
    }
}
