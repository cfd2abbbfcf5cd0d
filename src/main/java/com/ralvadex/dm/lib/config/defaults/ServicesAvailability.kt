/*
 * Gives each ServicesItem its icon and name constants, and decides whether that service is
 * offered, either by one Dealer or by RequestAvailabilitySettings. All four functions are when
 * lookups over ServicesItem that share no state. Each lists all seven values without an else
 * branch, so adding a value forces a matching change in every function.
 */
package com.ralvadex.dm.lib.config.defaults

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestAvailabilitySettings
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem

fun ServicesItem.getServiceIconRes(): Int {
  return when (this) {
    ServicesItem.TEST_DRIVE -> DrawableRes.ic_service_test_drive
    ServicesItem.LOAN -> DrawableRes.ic_service_loan
    ServicesItem.LIFESTYLE -> DrawableRes.ic_service_lifestyle
    ServicesItem.REPAIR -> DrawableRes.ic_service_repair
    ServicesItem.MAINTENANCE -> DrawableRes.ic_service_maintenance
    ServicesItem.INSURANCE -> DrawableRes.ic_service_insurance
    ServicesItem.SPARE_PARTS -> DrawableRes.ic_service_spare_parts
  }
}

fun ServicesItem.getServiceNameRes(): Int {
  return when (this) {
    ServicesItem.TEST_DRIVE -> StringRes.service_test_drive
    ServicesItem.LOAN -> StringRes.service_loan
    ServicesItem.LIFESTYLE -> StringRes.service_lifestyle
    ServicesItem.REPAIR -> StringRes.service_repair
    ServicesItem.MAINTENANCE -> StringRes.service_maintenance
    ServicesItem.INSURANCE -> StringRes.service_insurance
    ServicesItem.SPARE_PARTS -> StringRes.service_spare_parts
  }
}

/**
 * Reads the Dealer flag that matches this service. The flag names do not all echo the item: LOAN
 * reads isCreditAvailable, REPAIR reads isServiceAvailable and SPARE_PARTS reads isPartsAvailable.
 */
fun ServicesItem.isDealerServiceAvailable(dealer: Dealer): Boolean {
  return when (this) {
    ServicesItem.TEST_DRIVE -> dealer.isTestDriveAvailable
    ServicesItem.LOAN -> dealer.isCreditAvailable
    ServicesItem.LIFESTYLE -> dealer.isLifestyleAvailable
    ServicesItem.REPAIR -> dealer.isServiceAvailable
    ServicesItem.MAINTENANCE -> dealer.isMaintenanceAvailable
    ServicesItem.INSURANCE -> dealer.isInsuranceAvailable
    ServicesItem.SPARE_PARTS -> dealer.isPartsAvailable
  }
}

/**
 * Uses the same flag names as isDealerServiceAvailable, but reads them from the settings object,
 * so an item is checked the same way against a dealer and against the settings.
 */
fun ServicesItem.isSettingsServiceAvailable(availabilitySettings: RequestAvailabilitySettings): Boolean {
  return when (this) {
    ServicesItem.TEST_DRIVE -> availabilitySettings.isTestDriveAvailable
    ServicesItem.LOAN -> availabilitySettings.isCreditAvailable
    ServicesItem.LIFESTYLE -> availabilitySettings.isLifestyleAvailable
    ServicesItem.REPAIR -> availabilitySettings.isServiceAvailable
    ServicesItem.MAINTENANCE -> availabilitySettings.isMaintenanceAvailable
    ServicesItem.INSURANCE -> availabilitySettings.isInsuranceAvailable
    ServicesItem.SPARE_PARTS -> availabilitySettings.isPartsAvailable
  }
}
