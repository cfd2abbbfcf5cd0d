/*
 * Converts one parts request's details between PartsDetailsRecord and this class. The secondary
 * constructor wraps each Attachment in AttachmentData, and toRecord unwraps each one again, so a
 * value can go to storage and back with its other fields unchanged.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.data

import androidx.annotation.Keep
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.services.attachments.AttachmentData

@Keep
class PartsDetailData(
    val id: String,
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val description: String?,
    val attachments: List<AttachmentData>?
) {

    constructor(record: PartsDetailsRecord) : this(
        record.id,
        record.vehicle,
        record.dealer,
        record.description,
        record.attachments?.map { AttachmentData(it) }
    )

    fun toRecord() =
        PartsDetailsRecord(
            id,
            vehicle,
            dealer,
            description,
            attachments?.map { it.toAttachment() }
        )
}
