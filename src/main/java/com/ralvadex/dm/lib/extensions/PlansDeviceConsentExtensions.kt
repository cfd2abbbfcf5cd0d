/*
 * Wraps this consent's name and value in one ExplicitConsentEdit for deviceNumber; the list always
 * has one element.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.DeviceConsentEdit
import com.melvitec.sdk.model.ExplicitConsentEdit
import com.melvitec.sdk.model.PlansDeviceConsent

fun PlansDeviceConsent.toDeviceConsentEdits(deviceNumber: String): List<DeviceConsentEdit> {
    return listOf(DeviceConsentEdit(deviceNumber, listOf(ExplicitConsentEdit(this.name, value))))
}
