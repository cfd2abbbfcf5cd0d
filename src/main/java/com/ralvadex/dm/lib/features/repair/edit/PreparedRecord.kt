package com.ralvadex.dm.lib.features.repair.edit

import com.ralvadex.dm.lib.features.repair.model.RepairRecord

/**
 * The repair record the entry step starts from, and whether its vehicle needs no confirmation:
 * hasPoo is false only when the one vehicle picked for the record is still UNPROVEN.
 */
data class PreparedRecord(
    val record: RepairRecord,
    val hasPoo: Boolean = true
)
