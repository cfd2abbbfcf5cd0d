/*
 * Builds an SDK create-call request from call parameters, filling only the field that matches the
 * subtype, so every other target field stays null.
 */
package com.ralvadex.dm.lib.features.dealers.search

import com.melvitec.sdk.model.CallCreateRequest

fun CallParams.toCallCreateRequest(): CallCreateRequest {
    return CallCreateRequest().also { r ->
        dealerId?.let { r.dealerId = it }
        r.departmentId = (this as? CallParams.Department)?.departmentId
        r.carId = (this as? CallParams.NewCar)?.carId
        r.usedCarId = (this as? CallParams.UsedCar)?.carId
        r.obsoleteIsCallStockRequest = this is CallParams.Stock
    }
}
