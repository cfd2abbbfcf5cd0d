/*
 * Backs the serial-number step of car connection. The typed or scanned serial lives in a
 * BehaviorSubject, and requestPreliminary sends it to the vehicle connect repository. A successful
 * lookup opens the VIN screen with the preliminary data. The two known error responses become
 * ErrorState values on errors, built once the feedback email command delivers its value.
 * loadArguments must run first, because requestPreliminary and onSkip read the lateinit args and
 * the result listener feeds scanned values into the input.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.summary

import android.os.Bundle
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.PreliminaryErrorResponseV1
import com.melvitec.sdk.model.PreliminaryNotFoundErrorResponseV1
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.usecases.EmailSubscriber
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CarConnectionViewModel(
    private val router: Navigator,
    private val vehicleConnectRepository: VehicleConnectRepositoryRx,
    private val withFeedbackEmailCommand: EmailSubscriber,
    private val analytics: Analytics,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Starts as an empty string, so input replays it and inputValid emits false to each new
     * subscriber before anything is entered.
     */
    private val inputSubject = BehaviorSubject.createDefault("")
    /**
     * A PublishSubject keeps nothing, so errors emitted while no one observes errors are lost.
     */
    private val errorSubject = PublishSubject.create<ErrorState>()

    val input: Observable<String> = inputSubject.hide()
    val inputValid: Observable<Boolean> = inputSubject.map { isNotEmpty(it) }
    val errors: Observable<ErrorState> = errorSubject.hide()

    private fun isNotEmpty(str: String) = str.isNotEmpty()

    private lateinit var args: CarConnectionSerialArgs

    fun loadArguments(arguments: Bundle) {
        args = arguments.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionSerialArgs
        // Any result delivered under this key, whatever its type, is turned into text with
        // toString and becomes the new input.
        router.setResultListener(ServiceLocator.carsConnectionScreens.hash) { onInputEvent(it) }
    }

    private fun onInputEvent(it: Any) {
        setInput(it.toString())
    }

    fun openForResult() {
        router.navigateByKeyForResult(ServiceLocator.carsConnectionScreens.serialCameraKey, 123)
    }

    fun requestPreliminary() {
        // Read once here, so the request and the serial handed to the VIN screen keep this value
        // even if the input changes mid-request; the error handlers instead read the input again
        // when they fire.
        val serial = inputSubject.value
         val observer = object : ProgressSingleObserver<DevicePreliminaryFull>(baseActivity, userSessionManager) {
             override fun handleError(e: Throwable) {
                 // The not-found response is tested first; errors matching neither type fall back
                 // to the base observer's handling.
                 if (e is PreliminaryNotFoundErrorResponseV1) onPreliminaryNotFound(e)
                 else if (e is PreliminaryErrorResponseV1) onPreliminaryError(e)
                 else super.handleError(e)
             }

             override fun onSuccess(devicePreliminaryFull: DevicePreliminaryFull) {
                 super.onSuccess(devicePreliminaryFull)
                 router.navigateTo(
                     ServiceLocator.carsConnectionScreens.createVinScreen(
                         args = VinArgs.TelematicsVinArgs(
                             vehicleToConnect = args.vehicleToConnect,
                             devicePreliminary = devicePreliminaryFull,
                             serialNumber = serial
                         )
                     )
                 )
             }
         }
        // The vehicle id is null when args carry no vehicle; results are observed on the main
        // thread, so navigation and subject emissions happen there.
        vehicleConnectRepository.getDevicePreliminary(serial, null, args.vehicleToConnect?.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        addDisposable(observer)
    }

    protected fun onPreliminaryError(response: PreliminaryErrorResponseV1) {
        // The error is emitted only when the email command calls back, using the value it supplies
        // and the input current at that moment, not necessarily the serial that was sent.
        withFeedbackEmailCommand.subscribe(this) {
            errorSubject.onNext(
                ErrorState.fromPreliminaryError(
                    response.error,
                    it,
                    null,
                    inputSubject.value
                )
            )
        }
    }

    protected fun onPreliminaryNotFound(response: PreliminaryNotFoundErrorResponseV1) {
        withFeedbackEmailCommand.subscribe(this) {
            errorSubject.onNext(
                ErrorState.fromPreliminaryNotFound(
                    response.error,
                    it,
                    null,
                    inputSubject.value
                )
            )
        }
    }

    fun setInput(value: String) {
        inputSubject.onNext(value)
    }

    fun onSkip() {
        // Unlike the other actions, the event is logged before navigating; the VIN screen gets no
        // preliminary data and no serial number.
        analytics.track(StringRes.carConnectionSerialSkipEvent)
        router.navigateTo(
            ServiceLocator.carsConnectionScreens.createVinScreen(
                args = VinArgs.TelematicsVinArgs(
                    vehicleToConnect = args.vehicleToConnect,
                    devicePreliminary = null
                )
            )
        )
    }
}
