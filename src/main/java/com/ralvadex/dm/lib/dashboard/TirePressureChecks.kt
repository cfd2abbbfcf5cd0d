@file:JvmName("TirePressureChecks")

package com.ralvadex.dm.lib.dashboard

import com.melvitec.sdk.model.TirePressureInfo
import com.melvitec.sdk.model.TirePressureStatusType

/**
 * Whether the tire pressure status is present and known.
 */
fun isKnownStatus(info: TirePressureInfo?): Boolean {
    // A null info and a null status both count as unknown, the same as the explicit UNKNOWN value.
    val status = info?.tirePressureStatus
    return status != null && status != TirePressureStatusType.UNKNOWN
}
