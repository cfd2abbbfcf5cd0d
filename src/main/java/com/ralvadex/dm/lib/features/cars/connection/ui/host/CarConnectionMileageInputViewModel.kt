/*
 * Drives the mileage step of car connection. It reads its args from a Bundle, keeps the entered
 * mileage in a BehaviorSubject fed by text changes, and on submit resolves a dealer before it
 * picks the next screen. readArguments must run first, because args is lateinit and every method
 * that reads it would throw otherwise. If a dealer comes back, the flow goes straight to the
 * vehicle screen with that dealer attached; otherwise it goes to dealer selection. Both screen
 * builders copy every field of the current args variant and add the mileage.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.host

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.usecases.DealerResolver
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectArgs
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class CarConnectionMileageInputViewModel(private val router: Navigator,
                                         private val dealersRepository: DealersInteractor,
                                         private val nscIdProvider: TokenProvider,
                                         private val analytics: Analytics,
                                         baseActivity: BaseActivity,
                                         accessManager: UserSessionManager)
    : BaseViewModel(baseActivity, accessManager) {

    /**
     * Starts empty, so hasMileage emits false before any input. readArguments and
     * onMileageInputChanged are the only writers.
     */
    private val mileageSubject: BehaviorSubject<Optional<Int>> = BehaviorSubject.createDefault(Optional.empty())
    private lateinit var args: CarConnectionMileageInputArgs

    /**
     * hide() exposes the stream read-only, so outside code cannot push values into the subject.
     */
    val mileageObservable: Observable<Optional<Int>> = mileageSubject.hide()

    /**
     * Emits true once a parsed mileage is present, for example after input "12000", and false
     * again after "" or "12a".
     */
    val hasMileage: Observable<Boolean> = mileageSubject
            .map { it.isPresent }

    /**
     * Used when no dealer was preselected. It maps the current args variant to the matching
     * DealerSelectArgs subtype so the user picks a dealer next; the when is exhaustive over the
     * sealed class.
     */
    private fun createScreenWithoutDealer(mileage: Int): ScreenStruct {
        return when (val args = args) {
            is CarConnectionMileageInputArgs.TelematicsMileageArgs -> ServiceLocator.carsConnectionScreens
                    .createDealerSelectScreen(DealerSelectArgs.TelematicsArgs(args.vehicleToConnect,
                            args.devicePreliminary,
                            args.serialNumber,
                            args.configuration,
                            args.image,
                            args.vin,
                            args.brand,
                            args.model,
                            args.year,
                            mileage))
            is CarConnectionMileageInputArgs.AddingMileageArgs -> ServiceLocator.carsConnectionScreens
                    .createDealerSelectScreen(DealerSelectArgs.AddingArgs(args.isForChoose,
                            args.image,
                            args.vin,
                            args.brand,
                            args.model,
                            args.year,
                            mileage))
        }
    }

    /**
     * Used when a dealer was resolved. It builds the vehicle screen directly, skipping dealer
     * selection, and both branches pass the resolved dealer followed by a trailing true.
     */
    private fun createScreenWithDealer(mileage: Int, dealer: Dealer): ScreenStruct {
        return when (val args = args) {
            is CarConnectionMileageInputArgs.TelematicsMileageArgs -> ServiceLocator.carsConnectionScreens
                    .createVehicleScreen(ConnectionArgs.TelematicsVehicleArgs(args.vehicleToConnect,
                            args.devicePreliminary,
                            args.serialNumber,
                            args.configuration,
                            args.image,
                            args.vin,
                            args.brand,
                            args.model,
                            args.year,
                            mileage,
                            dealer,
                            true))
            is CarConnectionMileageInputArgs.AddingMileageArgs -> ServiceLocator.carsConnectionScreens
                    .createVehicleScreen(ConnectionArgs.AddingVehicleArgs(args.isForChoose,
                            args.image,
                            args.vin,
                            args.brand,
                            args.model,
                            args.year,
                            mileage,
                            dealer,
                            true))
        }
    }

    fun readArguments(bundle: Bundle) {
        // The cast throws if the bundle holds no value, or a different type, under argsKey, so
        // this screen must be opened with CarConnectionMileageInputArgs.
        args = bundle.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionMileageInputArgs
        // Seeds the subject from the args. For example, 50000 makes hasMileage true at once, while
        // null keeps it empty.
        mileageSubject.onNext(Optional.ofNullable(args.predefinedMileage))
    }

    /**
     * True only for the adding flow and false for telematics.
     */
    fun isChooseMode(): Boolean {
        return args is CarConnectionMileageInputArgs.AddingMileageArgs
    }

    fun onMileageInputChanged(s: String?) {
        // Any parse failure clears the mileage instead of keeping the last valid value: "abc"
        // fails, and so does "99999999999", which is beyond Int range. A negative input such as
        // "-5" parses and counts as present.
        try {
            mileageSubject.onNext(Optional.ofNullable(s?.toInt()))
        } catch (e: Throwable) {
            mileageSubject.onNext(Optional.empty())
        }
    }

    fun submitMileage() {
        // value is the latest emission. When it is empty, submit does nothing at all: no event is
        // tracked and no navigation happens.
        val mileage = mileageSubject.value
        mileage?.takeIf { it.isPresent }?.let {
            analytics.trackEvent(R.string.SCREEN_PICK_MILEAGE)
            // Dealer lookup gets the device for the telematics flow and null for the adding flow,
            // plus the brand id in both cases.
            val screenSingle = DealerResolver(dealersRepository, nscIdProvider)
                    .loadDealer(when (val args = this.args) {
                        is CarConnectionMileageInputArgs.TelematicsMileageArgs -> args.devicePreliminary
                        is CarConnectionMileageInputArgs.AddingMileageArgs -> null
                    }, when (val args = this.args) {
                        is CarConnectionMileageInputArgs.TelematicsMileageArgs -> args.brand.id
                        is CarConnectionMileageInputArgs.AddingMileageArgs -> args.brand.id
                    })
                    .map { preselectedDealerOpt ->
                        if (preselectedDealerOpt.isPresent) {
                            // mileage.get() cannot hit an empty Optional here, because the takeIf
                            // above already checked presence.
                            createScreenWithDealer(mileage.get(), preselectedDealerOpt.get())
                        } else {
                            createScreenWithoutDealer(mileage.get())
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            // The Single is observed on the main thread, so onSuccess and its router calls run
            // there.
            val observer = object : ProgressSingleObserver<ScreenStruct>(baseActivity, accessManager) {
                override fun onSuccess(screen: ScreenStruct) {
                    super.onSuccess(screen)
                    // Only when the vehicle screen was chosen does router.backTo(vinKey) run
                    // before navigateTo; the dealer select screen is navigated to without it.
                    if (screen.screenKey == ServiceLocator.carsConnectionScreens.vehicleKey) {
                        router.backTo(ServiceLocator.carsConnectionScreens.vinKey)
                    }
                    router.navigateTo(screen)
                }
            }
            // subscribe(observer) returns nothing, so the observer instance itself is what gets
            // handed to addDisposable.
            screenSingle.subscribe(observer)
            addDisposable(observer)
        }
    }

}
