/*
 * Describes a booking window together with the dealer's utcDiff and the slot show type; create
 * builds one from a service request and its dealer.
 */
package com.ralvadex.dm.lib.features.repair.model

import androidx.annotation.Keep
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.ServiceRequestV1
import com.melvitec.sdk.model.TimeSlotsShowType
import org.threeten.bp.Instant

@Keep
data class TimeSlot(
        val start: Instant?,
        val end: Instant?,
        val dealerHoursOffset: Int = 0,
        val type: TimeSlotsShowType = TimeSlotsShowType.NONE
) {
    val isFilled: Boolean
        get() = start != null

    companion object {
        fun create(request: ServiceRequestV1, dealer: Dealer) = TimeSlot(
                request.dateStart,
                request.dateEnd,
                dealer.utcDiff?.toInt() ?: 0,
                request.showType
        )
    }
}
