/*
 * Holds the state the repair wizard collects across its steps; it is kept in TypedRecordStore and
 * looked up by id.
 */
package com.ralvadex.dm.lib.features.repair.model

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.NamedImageInfo
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.melvitec.sdk.model.TimeSlotsShowType
import com.ralvadex.dm.lib.storage.records.Identifiable
import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import org.threeten.bp.Instant
import java.util.UUID

/**
 * Each new record gets a random UUID string as its id, and copy keeps it. Every other field
 * defaults to null or false, so a bare RepairRecord() is an empty draft that the later steps fill
 * in through copy.
 */
data class RepairRecord(override val id: String = UUID.randomUUID().toString(),
                        val dealer: Dealer? = null,
                        val isDealerPredefined: Boolean = false,
                        val isOnlyOneDealerAvailable: Boolean = false,
                        val contactsIds: List<String>? = null,
                        val vehicle: UserVehicle? = null,
                        val servicemen: EmployeeSearchItem? = null,
                        val repairType: ServiceRepairTypeV1? = null,
                        val begin: Instant? = null,
                        val end: Instant? = null,
                        val timeSlotType: TimeSlotsShowType? = null,
                        val replacement: RideOptions? = null,
                        val photos: List<NamedImageInfo>? = null,
                        val description: String? = null) : Identifiable
