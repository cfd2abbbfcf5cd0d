/*
 * Decides which screen opens first in car connection and replaces this screen with it. It reads
 * the init arguments, then checks the user's vehicles and the app features for the current sales
 * company. After both answers arrive on the main thread, routeByArgs chooses by connect option.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init

import android.os.Bundle
import com.melvitec.sdk.model.AvailableFeatures
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption
import com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs
import io.reactivex.Single

class CarConnectionInitViewModel(
    private val applicationRepository: ApplicationRepositoryRx,
    private val vehiclesRepository: UserVehicleStore,
    private val nscIdProvider: TokenProvider,
    private val router: Navigator,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager)
    : BaseViewModel(baseActivity, accessManager) {

    fun readArguments(arguments: Bundle) {
        val screens = ServiceLocator.carsConnectionScreens
        // Throws if the bundle lacks CarConnectionInitArgs under argsKey.
        val args = arguments.getSerializable(screens.argsKey) as CarConnectionInitArgs

        // Telematics flow is offered only when no car is connected yet and the feature is enabled
        val raise = Single.zip(
            hasConnectedVehicle(), observeTelematicsFeature()
        ) { hasConnectedCar: Boolean, isTelematicsFeatureEnabled: Boolean ->
            !hasConnectedCar && isTelematicsFeatureEnabled
        }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val observer = object : ProgressSingleObserver<Boolean>(baseActivity, accessManager) {
            public override fun onSuccess(isTelematics: Boolean) {
                // super.onSuccess runs before routing.
                super.onSuccess(isTelematics)
                routeByArgs(args, isTelematics)
            }
        }
        raise.subscribeWith(observer)
        // Registered so the pending request is disposed along with the view model.
        addDisposable(observer)
    }

    /**
     * True if at least one vehicle is connected; an empty list gives false.
     */
    private fun hasConnectedVehicle(): Single<Boolean> =
            vehiclesRepository.fetchVehicles().map { list -> list.any { it.isConnected } }

    /**
     * Telematics counts only for exactly TELEMATICS_AND_CUSTOMER_RETENTION; any other feature set
     * gives false.
     */
    private fun observeTelematicsFeature(): Single<Boolean> =
            applicationRepository.getAppInfo(nscIdProvider.nationalSalesCompanyId)
                .map { it.availableFeatures == AvailableFeatures.TELEMATICS_AND_CUSTOMER_RETENTION }

    private fun routeByArgs(args: CarConnectionInitArgs, isTelematics: Boolean) {
        val screens = ServiceLocator.carsConnectionScreens
        // Only ADD_OR_CONNECT uses the flag. If no car is connected and the feature matches,
        // isTelematics is true and the types screen opens. If one car is connected, it is false
        // and the VIN screen opens with false.
        when (args.type) {
            ConnectOption.CONNECT -> {
                val vehicle = args.vehicleToConnect
                vehicle ?: TODO("ERROR")
                router.replaceWith(screens.createMethodsScreen(CarConnectionMethodsArgs(vehicle)))
            }
            // The true flag is carried into AddingVinArgs for the choosing path.
            ConnectOption.ADD_AND_CHOOSE -> router.replaceWith(screens.createVinScreen(VinArgs.AddingVinArgs(true)))
            ConnectOption.ADD_OR_CONNECT -> {
                if (isTelematics)
                    router.replaceWith(screens.createTypesScreen(args))
                else
                    router.replaceWith(screens.createVinScreen(VinArgs.AddingVinArgs(false)))
            }
        }
    }
}
