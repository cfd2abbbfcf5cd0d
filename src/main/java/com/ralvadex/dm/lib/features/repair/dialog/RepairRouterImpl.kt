/*
 * Turns repair-flow navigation requests into screen descriptions built by ServiceLocator.routes
 * and hands them to the injected Navigator. Most calls replace the current screen rather than push
 * a new one. openFromIntent is the entry point: it inspects the launching intent and picks either
 * the request-viewing screen or the loading screen.
 */
package com.ralvadex.dm.lib.features.repair.dialog

import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator

class RepairRouterImpl(
    override val router: Navigator
) : RepairRouter {
    override fun openCarSelect(recordId: String, reselect: Boolean?) {
        router.replaceWith(ServiceLocator.routes.vehiclesRoute(recordId, reselect))
    }

    override fun openSuccess(recordId: String) {
        router.replaceWith(ServiceLocator.routes.successRoute())
    }

    override fun openLoading(bundle: Bundle?) {
        router.replaceWith(ServiceLocator.routes.loadingRoute(bundle))
    }

    override fun openDealerSelect(recordId: String) {
        router.replaceWith(ServiceLocator.routes.dealerRoute(recordId))
    }

    override fun openDetails(recordId: String) {
        router.replaceWith(ServiceLocator.routes.detailsRoute(recordId))
    }

    override fun openResult(recordId: String) {
        router.replaceWith(ServiceLocator.routes.resultRoute(recordId))
    }

    /**
     * An intent carrying KEY_SERVICE_ID opens that request directly; a null intent, or one without
     * the key, goes to the loading screen with whatever extras it has, possibly null.
     */
    override fun openFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("KEY_SERVICE_ID")) {
            // If the key is present but its value is null or not a String, getStringExtra yields
            // null and nothing is opened.
            intent.getStringExtra("KEY_SERVICE_ID")?.let { id ->
                openViewRequest(id)
            }
        } else {
            openLoading(intent?.extras)
        }
    }

    fun openViewRequest(requestId: String) {
        router.replaceWith(ServiceLocator.routes.viewRequestRoute(requestId))
    }


    override fun openTime(recordId: String) {
        router.replaceWith(ServiceLocator.routes.timeRoute(recordId))
    }


    override fun openVehicle(vehicle: UserVehicle?) {
        // A null vehicle is ignored; otherwise the vehicle sync holder builds the destination and
        // supplies the id passed alongside it to navigateForResult.
        vehicle?.let {
            router.navigateForResult(
                ServiceLocator.vehicleSyncHolder.buildNotification(it),
                ServiceLocator.vehicleSyncHolder.notificationId
            )
        }
    }


    override fun openEmployeeSelect(recordId: String, reselect: Boolean?) {
        router.replaceWith(ServiceLocator.routes.employeeRoute(recordId, reselect))
    }

    override fun goBack() {
        router.goBack()
    }
}
