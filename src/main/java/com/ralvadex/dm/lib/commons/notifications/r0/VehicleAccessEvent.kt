/*
 * Push payloads about a user's access to a vehicle, each of them PushData so it can travel as
 * serializable data. The shared userVehicle holds the vehicle for AccessGranted and PhoneChanged
 * and is null for AccessRevoked and AccessRemoved, which carry only text.
 */
package com.ralvadex.dm.lib.commons.notifications.r0

import com.melvitec.sdk.model.UserPhoneChangeItem
import com.melvitec.sdk.model.UserResponseItem
import com.ralvadex.dm.lib.commons.notifications.PushData
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

sealed class VehicleAccessEvent(val userVehicle: UserVehicle?) : PushData {

	data class AccessGranted(
			val vehicle: UserVehicle,
			val alert: String
	) : VehicleAccessEvent(vehicle)

	data class AccessRevoked(
			val brandName: String,
			val modelName: String,
			val reason: String
	) : VehicleAccessEvent(null)

	data class AccessRemoved(val alert: String) : VehicleAccessEvent(null)

	data class PhoneChanged(
			val vehicle: UserVehicle,
			val user: UserResponseItem,
			val phoneChange: UserPhoneChangeItem
	) : VehicleAccessEvent(vehicle)
}
