/*
 * Holds a repair record with a flag that defaults to true.
 */
package com.ralvadex.dm.lib.features.repair.edit

import com.ralvadex.dm.lib.features.repair.model.RepairRecord

internal data class InitializationResult(
        val record: RepairRecord,
        val hasPoo: Boolean = true
)
