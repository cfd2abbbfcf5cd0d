/*
 * Maps a repair type to a resource id; NONE returns null, so callers must handle a missing id.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.ralvadex.dm.lib.StringRes

fun ServiceRepairTypeV1.toIconResId(): Int? {
    return when (this) {
        ServiceRepairTypeV1.NONE -> null
        ServiceRepairTypeV1.LOCKSMITH -> StringRes.service_repair_type_locksmith
        ServiceRepairTypeV1.BODY -> StringRes.service_repair_type_body
    }
}
