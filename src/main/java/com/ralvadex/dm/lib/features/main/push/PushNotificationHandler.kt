/*
 * Sends vehicle-access push events to the main screen's controller. Grant and phone-change events
 * carry a vehicle, which is wrapped into an access object and passed on. Removal and revocation
 * events show a dialog, restart the controller and dismiss the dialog, in that order.
 */
package com.ralvadex.dm.lib.features.main.push

import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent as PushNotification
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.AccessRemovedEvent
import com.ralvadex.dm.lib.features.main.MainScreenComponent
import com.ralvadex.dm.lib.features.main.NotificationHandler
import com.ralvadex.dm.lib.features.main.ShowDialogEvent

internal class PushNotificationHandler : NotificationHandler<PushNotification> {
    override fun handle(owner: MainScreenComponent, push: PushNotification) {
        when (push) {
            is PushNotification.AccessGranted, is PushNotification.PhoneChanged -> {
                val vehicle = push.userVehicle
                // A push without a vehicle is only logged at verbose level, and the controller is
                // not called.
                if (vehicle == null) {
                    timber.log.Timber.v("No vehicle found in push $push")
                } else {
                    owner.controller.handleVehicleAccess(ServiceLocator.mainScreens.vehicleAccess(vehicle, push))
                }
            }
            is PushNotification.AccessRemoved -> {
                owner.controller.showDialog(AccessRemovedEvent(push.alert))
                owner.controller.restart()
                owner.controller.dismissDialog()
            }
            is PushNotification.AccessRevoked -> {
                owner.controller.showDialog(ShowDialogEvent(push.brandName, push.modelName, push.reason))
                owner.controller.restart()
                owner.controller.dismissDialog()
            }
        }
    }
}
