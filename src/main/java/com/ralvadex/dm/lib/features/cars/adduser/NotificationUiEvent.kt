/*
 * Turns a vehicle-access push into the event a screen shows. Granted access becomes a vehicle
 * change that uses the push alert as its description. Removed access becomes a plain alert
 * message. A phone change carries the user with the new and previous numbers. Any other kind of
 * push gives null, so callers must handle the case where there is no event.
 */
package com.ralvadex.dm.lib.features.cars.adduser

import com.melvitec.sdk.model.UserResponseItem
import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

sealed class NotificationUiEvent {

    class VehicleChange(val vehicle: UserVehicle, val description: String) : NotificationUiEvent()

    /**
     * The new phone comes before the old one here, which is the reverse of the naming on the
     * push's phoneChange.
     */
    class PhoneChange(val user: UserResponseItem, val newPhone: String, val oldPhone: String) : NotificationUiEvent()

    class AlertMessage(val alert: String) : NotificationUiEvent()

    companion object Factory {
        @JvmStatic
        fun create(push: VehicleAccessEvent): NotificationUiEvent? {
            return when (push) {
                is VehicleAccessEvent.AccessGranted -> VehicleChange(
                    vehicle = push.vehicle,
                    description = push.alert
                )
                is VehicleAccessEvent.AccessRemoved -> AlertMessage(
                    alert = push.alert
                )
                is VehicleAccessEvent.PhoneChanged -> PhoneChange(
                    user = push.user,
                    newPhone = push.phoneChange.newPhone,
                    oldPhone = push.phoneChange.previousPhone
                )
                else -> null
            }
        }

        /**
         * The event for the push a vehicle card was opened from; no push gives no event.
         */
        @JvmStatic
        fun fromNotification(push: VehicleAccessEvent?): NotificationUiEvent? = push?.let { create(it) }
    }
}
