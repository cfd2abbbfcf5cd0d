/*
 * Drives the model-selection step of the car connection flow: it reads the flow arguments from the
 * screen bundle, asks the view to pick a year once a model is chosen, and then routes to the next
 * screen. In adding mode it goes straight to mileage input. In telematics mode it first loads the
 * configuration for the model and year, and chooses between dealer selection and mileage input
 * from it. A missing configuration becomes an ErrorState on errorEvents, which the fragment shows
 * as a contact dialog.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle

import android.os.Bundle
import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.usecases.EmailSubscriber
import com.ralvadex.dm.lib.usecases.ModelConfigurationLoader
import com.ralvadex.dm.lib.connection.vehicleform.YearSelectEvent
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.host.CarConnectionMileageInputArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.models.ModelListViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.NoConfigurationError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class CarConnectionViewModel(
    private val vehicleConnectRepository: VehicleConnectRepositoryRx,
    private val withFeedbackEmailCommand: EmailSubscriber,
    private val router: Navigator,
    private val analytics: Analytics,
    dictionariesRepository: CatalogRepository,
    nscIdProvider: TokenProvider,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : ModelListViewModel(dictionariesRepository, nscIdProvider, baseActivity, accessManager) {
    /**
     * PublishSubjects keep no history, so an event emitted while nothing is subscribed is lost;
     * hide() keeps callers from pushing into them.
     */
    private val yearSelectSubject = PublishSubject.create<YearSelectEvent>()
    private val errorSubject = PublishSubject.create<ErrorState>()
    val yearSelectEvents: Observable<YearSelectEvent> = yearSelectSubject.hide()
    val errorEvents: Observable<ErrorState> = errorSubject.hide()

    lateinit var args: CarConnectionArgs
    /**
     * The when covers both sealed subclasses and returns the brand id either way; reading it
     * before args is set throws.
     */
    override val dictionaryName: String
        get() = when (val argsValue = args) {
            is CarConnectionArgs.TelematicsModelArgs -> {
                argsValue.brand.id
            }
            is CarConnectionArgs.AddingModelArgs -> {
                argsValue.brand.id
            }
        }

    override fun loadModels(bundle: Bundle) {
        // Assigned before super.loadModels so dictionaryName is readable from then on; a missing
        // or non-CarConnectionArgs value makes the cast throw.
        args = bundle.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionArgs
        super.loadModels(bundle)
        analytics.logEvent(StringRes.model_select_opened)
    }

    override fun selectModel(model: Model) {
        analytics.logEvent(StringRes.model_selected)
        analytics.logEvent(StringRes.year_select_opened)
        // The callback closes over model, so the later year choice reaches navigateToScreen with
        // both values.
        val selectEvent = YearSelectEvent.create(model) { year ->
            navigateToScreen(model, year)
        }
        yearSelectSubject.onNext(selectEvent)
    }

    fun isAddingMode(): Boolean {
        return args is CarConnectionArgs.AddingModelArgs
    }

    fun navigateToScreen(model: Model, year: Int) {
        analytics.logEvent(StringRes.year_selected)
        val argsValue = args
        if (argsValue is CarConnectionArgs.TelematicsModelArgs) {
            // Telematics path, e.g. a model id with year 2019: configurations load, flatMap picks
            // the next screen, and the result is observed on the main thread before navigation.
            val resultSingle = ModelConfigurationLoader(vehicleConnectRepository)
                .loadConfigurations(model.id, year)
                .flatMap { configuration ->
                    createScreenForConfiguration(argsValue, model, year, configuration)
                }
                .observeOn(AndroidSchedulers.mainThread())
            // On success the base handling runs before the app navigates to the built screen.
            val observer = object : ProgressSingleObserver<ScreenStruct>(baseActivity, accessManager) {
                override fun onSuccess(screenStruct: ScreenStruct) {
                    super.onSuccess(screenStruct)
                    router.navigateTo(screenStruct)
                }

                override fun handleError(e: Throwable) {
                    // A NoConfigurationError is not passed to the base handler: once the feedback
                    // email is available, an ErrorState with code 703, the vin and the serial
                    // number goes to errorSubject for the fragment to show.
                    if (e is NoConfigurationError) {
                        withFeedbackEmailCommand.execute(this@CarConnectionViewModel) { email ->
                            errorSubject.onNext(
                                ErrorState(
                                    ErrorState.ErrorType.REGULAR,
                                    getString(StringRes.no_configuration_error_title),
                                    getString(StringRes.no_configuration_error_message),
                                    email,
                                    703,
                                    argsValue.vin,
                                    argsValue.serialNumber
                                )
                            )
                        }
                    } else {
                        super.handleError(e)
                    }
                }
            }
            resultSingle.subscribe(observer)
            // Registered through addDisposable with the view model's other subscriptions.
            addDisposable(observer)
        } else {
            // args is sealed, so any non-telematics value is AddingModelArgs; this path loads no
            // configuration and opens mileage input with the picked model and year.
            val args = argsValue as CarConnectionArgs.AddingModelArgs
            router.navigateTo(
                ServiceLocator.carsConnectionScreens.createMileageInputScreen(
                    CarConnectionMileageInputArgs.AddingMileageArgs(
                        args.isForChoose,
                        args.image,
                        args.vin,
                        args.brand,
                        model,
                        year
                    )
                )
            )
        }
    }

    private fun createScreenForConfiguration(
        argsValue: CarConnectionArgs,
        model: Model,
        year: Int,
        configuration: Configuration
    ): Single<ScreenStruct> {
        val args = argsValue as CarConnectionArgs.TelematicsModelArgs
        // When absolute mileage is available, the dealer selection screen comes next, with its
        // last argument left null; otherwise, e.g. isAbsoluteMileageAvailable false, the mileage
        // input screen gets the same values.
        if (configuration.isAbsoluteMileageAvailable) {
            // Wrapped in Single.just so the result fits the flatMap in navigateToScreen.
            return Single.just(
                ServiceLocator.carsConnectionScreens.createDealerSelectScreen(
                    DealerSelectArgs.TelematicsArgs(
                        args.vehicleToConnect,
                        args.devicePreliminary,
                        args.serialNumber,
                        configuration,
                        args.image,
                        args.vin,
                        args.brand,
                        model,
                        year,
                        null
                    )
                )
            )
        } else {
            return Single.just(
                ServiceLocator.carsConnectionScreens.createMileageInputScreen(
                    CarConnectionMileageInputArgs.TelematicsMileageArgs(
                        args.vehicleToConnect,
                        args.devicePreliminary,
                        args.serialNumber,
                        configuration,
                        args.image,
                        args.vin,
                        args.brand,
                        model,
                        year
                    )
                )
            )
        }
    }
}
