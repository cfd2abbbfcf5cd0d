/*
 * True when any of the request flags is set, and false only when all are false.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.AppInfo

fun AppInfo.hasAnyAvailableRequest(): Boolean {
    return requests.isPartsAvailable || requests.isCreditAvailable ||
            requests.isInsuranceAvailable || requests.isLifestyleAvailable || requests.isPartsAvailable ||
            requests.isMaintenanceAvailable || requests.isServiceAvailable || requests.isTestDriveAvailable
}
