/*
 * Turns a filled RepairRecord into a service creation request, or returns null when it lacks a
 * vehicle or dealer id.
 */
package com.ralvadex.dm.lib.features.repair.model

import com.melvitec.sdk.model.DepartmentType
import com.melvitec.sdk.model.ServiceCreateRequestV1
import com.ralvadex.dm.lib.data.records.serviceoptions.replacementCarOrdered
import com.ralvadex.dm.lib.data.records.serviceoptions.taxiOrdered

fun RepairRecord.toServiceCreateRequest(): ServiceCreateRequestV1? {
    val record = this
    return ServiceCreateRequestV1().apply {
        // apply is inline, so this return null exits the whole function. A missing vehicle, dealer
        // or either id abandons the request.
        vehicleId = record.vehicle?.id ?: return null
        dealerId = record.dealer?.id ?: return null

        // begin must already be set; a record without it throws NullPointerException here.
        dateStart = record.begin!!
        dateEnd = record.end
        record.servicemen?.takeIf { it.departmentType == DepartmentType.SERVICEMAN }?.let { servicemanId = it.id }
        // A null replacement leaves both flags untouched; an unavailable one forces both to false.
        record.replacement?.let {
            if (it.isAvailable) {
                taxiOrdered = it.taxiOrdered
                replacementCarOrdered = it.replacementCarOrdered
            } else {
                taxiOrdered = false
                replacementCarOrdered = false
            }
        }
        repairType = record.repairType
        photoCollection = record.photos?.map { it.id }
        description = record.description
    }
}

/** The same mapping, for callers that go through the mapper by name. */
object ServiceRequestMapper {
    fun toServiceCreateRequest(record: RepairRecord): ServiceCreateRequestV1? = record.toServiceCreateRequest()
}
