/*
 * Drives the form screen that connects a telematics device to a vehicle or adds a vehicle by hand,
 * choosing between the two flows by which ConnectionArgs subtype arrives in the screen's bundle.
 * initFromBundle (or its alias setArguments) must run first: it stores the args and seeds private
 * BehaviorSubjects, which the screen reads through read-only Observables. The navigation methods
 * rebuild argument objects for the brand, model, year, mileage and dealer screens from the current
 * subject values. connect() saves the vehicle, configuring the device first when needed, and on
 * success routes by the button state that initFromBundle chose.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.ConfigurationErrorResponseV2
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DeviceConfigurationState
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter
import com.ralvadex.dm.lib.core.utils.Property
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.scheduled.EmailDialogs
import com.ralvadex.dm.lib.connection.vehicleform.VehicleFormData
import com.ralvadex.dm.lib.connection.vehicleform.YearSelectEvent
import com.ralvadex.dm.lib.usecases.EmailSubscriber
import com.ralvadex.dm.lib.usecases.ModelConfigurationLoader
import com.ralvadex.dm.lib.usecases.VehicleConfigurator
import com.ralvadex.dm.lib.usecases.VehicleSaver
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.CarConnectionBrandSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.host.CarConnectionMileageInputArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs.AddingVehicleArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs.TelematicsVehicleArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs as CarConnectionVehicleArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectAction as CarConnectionButtonState
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.NoConfigurationError
import com.ralvadex.dm.lib.features.cars.exceptions.CarConfigurationTimeout
import com.ralvadex.dm.lib.features.main.MainScreenActivity
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the state of one connection form. Because args is lateinit, calling any method that reads
 * it before initFromBundle throws UninitializedPropertyAccessException.
 */
class CarConnectionViewModel(
        private val userVehiclesRepository: UserVehicleStore,
        private val vehicleConnectRepository: VehicleConnectRepositoryRx,
        private val attachFilesViewModel: UploadPresenter,
        private val withFeedbackEmailCommand: EmailSubscriber,
        private val router: Navigator,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Set only by initFromBundle. Nearly every method branches on whether it is
     * TelematicsVehicleArgs or AddingVehicleArgs.
     */
    lateinit var args: CarConnectionVehicleArgs

    /**
     * The public streams are hidden views of the private subjects below, so the screen can observe
     * values but cannot push them.
     */
    val brand: Observable<PreliminaryBrand>
    val carConnectionButtonState: Observable<CarConnectionButtonState>
    val dealer: Observable<Dealer>
    val image: Observable<Optional<ImageInfo>>
    val mileage: Observable<Property<Int>>
    val model: Observable<Model>
    val year: Observable<Int>
    val yearSelectEvent: Observable<YearSelectEvent>
    val dealerSelectEnable: Observable<Boolean>

    /**
     * Starts as an empty Optional so the combineLatest in init can emit as soon as a model is
     * known, even when no image exists yet.
     */
    private val imageSubject = BehaviorSubject.createDefault(Optional.empty<ImageInfo>())
    private val brandSubject = BehaviorSubject.create<PreliminaryBrand>()
    private val modelSubject = BehaviorSubject.create<Model>()
    private val yearSubject = BehaviorSubject.create<Int>()
    private val mileageSubject = BehaviorSubject.create<Property<Int>>()
    private val dealerSubject = BehaviorSubject.create<Dealer>()
    /**
     * Starts at CONNECT and is overwritten in initFromBundle. The vehicle observer's onSuccess
     * reads its current value to decide where to go after a save.
     */
    private val carConnectionButtonStateSubject = BehaviorSubject.createDefault(CarConnectionButtonState.CONNECT)
    private val isDealerSelectEnable = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject, unlike the others, so a year-select event reaches only the subscribers
     * present when it is emitted and is never replayed.
     */
    private val yearSelectEventSubject = PublishSubject.create<YearSelectEvent>()
    private val carConnectionErrorSubject = PublishSubject.create<ErrorState>()

    init {
        // Emits only after both sources have a value and picks the user's image over the model's.
        // Example: with nothing uploaded and a model carrying image X, it emits X; after an upload
        // of Y it emits Y.
        image = Observable
                .combineLatest(
                        imageSubject,
                        modelSubject,
                        BiFunction { userUploadedImage, model ->
                            Optional.ofNullable(userUploadedImage.orElse(model.image))
                        }
                )
        brand = brandSubject.hide()
        model = modelSubject.hide()
        year = yearSubject.hide()
        mileage = mileageSubject.hide()
        dealer = dealerSubject.hide()
        carConnectionButtonState = carConnectionButtonStateSubject.hide()
        dealerSelectEnable = isDealerSelectEnable.hide()
        yearSelectEvent = yearSelectEventSubject.hide()
    }

    fun initFromBundle(bundle: Bundle) {
        // A missing entry, or an entry of another type, makes this cast throw.
        args = bundle.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionVehicleArgs
        // The local copy shadows the mutable property so the is-checks below can smart-cast it.
        val args = args
        if (args is TelematicsVehicleArgs) {
            // Image precedence is the explicit args image first, then the image of the vehicle
            // being connected. If neither exists, the subject keeps its empty default.
            if (args.image != null) {
                imageSubject.onNext(Optional.ofNullable(args.image))
            } else if (args.vehicleToConnect != null) {
                imageSubject.onNext(Optional.ofNullable(args.vehicleToConnect.vehicleImage))
            }
            brandSubject.onNext(args.brand)
            modelSubject.onNext(args.model)
            yearSubject.onNext(args.year)
            // In the telematics flow, the mileage flag is the negation of the configuration's
            // isMileageAvailable.
            mileageSubject.onNext(Property.of(args.mileage, !args.configuration.isMileageAvailable))
            dealerSubject.onNext(args.dealer)
            carConnectionButtonStateSubject.onNext(
                    CarConnectionButtonState.CONNECT
            )
        } else if (args is AddingVehicleArgs) {
            imageSubject.onNext(Optional.ofNullable(args.image))
            brandSubject.onNext(args.brand)
            modelSubject.onNext(args.model)
            yearSubject.onNext(args.year)
            mileageSubject.onNext(Property.ofFlagged(args.mileage))
            dealerSubject.onNext(args.dealer)
            // isForChoose decides the post-save route. ADD_AND_CHOOSE returns the vehicle to the
            // calling activity, while ADD restarts the main screen.
            carConnectionButtonStateSubject.onNext(
                    if (args.isForChoose)
                        CarConnectionButtonState.ADD_AND_CHOOSE
                    else
                        CarConnectionButtonState.ADD
            )
        }
        // Only the first uploaded image counts, and only once it reports isLoaded. It then
        // replaces the image, and the combined image stream switches to it. Errors are only
        // logged.
        addDisposable(
                attachFilesViewModel.images.observe().subscribe({ imageInfos ->
                    if (imageInfos.firstOrNull()?.isLoaded == true) {
                        imageSubject.onNext(Optional
                                .ofNullable(imageInfos.firstOrNull()?.imageInfo))
                    }
        }, { e -> timber.log.Timber.e(e) }))
    }

    /**
     * Only valid after initFromBundle, like every other read of args.
     */
    val isAddingVehicle: Boolean get() = args is AddingVehicleArgs

    fun openImageSelector() = attachFilesViewModel.openImageSelector()

    fun openYearSelector() {
        // Does nothing until a model has been published.
        val model = modelSubject.value ?: return
        when (args) {
            is TelematicsVehicleArgs -> {
                val pickList = args as TelematicsVehicleArgs
                // In the telematics flow, the year picker opens only when the device marks vehicle
                // data as editable. The event's callback loads the configuration for the chosen
                // year.
                if (pickList.devicePreliminary.isVehicleDataEditable) {
                    yearSelectEventSubject.onNext(
                            YearSelectEvent.create(model) { year -> loadModelConfiguration(model, year) }
                    )
                }
            }
            is AddingVehicleArgs -> {
                // The adding flow always opens the picker, with the same year callback.
                yearSelectEventSubject.onNext(
                        YearSelectEvent.create(model) { year -> loadModelConfiguration(model, year) }
                )
            }
        }
    }

    /**
     * Returns silently unless model, year and dealer have all been emitted. Mileage and image are
     * optional and pass through as null.
     */
    fun connect() {
        val model = modelSubject.value ?: return
        val year = yearSubject.value ?: return
        val dealer = dealerSubject.value ?: return
        val flaggedMileage = mileageSubject.value
        val mileage = flaggedMileage?.data
        val image = imageSubject.value?.orElse(null)
        val vehicleFormData = VehicleFormData(image, model, year, mileage, dealer)
        // Assigned in every branch of the when below before it is subscribed.
        var action: Single<UserVehicle>
        when (args) {
            is TelematicsVehicleArgs -> {
                val telematicsArgs = args as TelematicsVehicleArgs
                val preliminary = telematicsArgs.devicePreliminary
                when (preliminary.configurationState) {
                    // The device is already configured, so only the save runs. The emitted vehicle
                    // is a copy whose vin is set to the device number.
                    DeviceConfigurationState.CONFIGURED -> {
                        action = VehicleSaver(userVehiclesRepository)
                                .saveVehicle(
                                        telematicsArgs.vehicleToConnect,
                                        vehicleFormData.copy(vin = telematicsArgs.vin)
                                )
                                .map { vehicle ->
                                    vehicle.copy().apply { vin = preliminary.deviceNumber }
                                }
                    }
                    // Configuration runs first, and the save starts only after it succeeds,
                    // through flatMap. A configuration error skips the save and goes straight to
                    // the observer. The vin comes from the configured vehicle's device number.
                    DeviceConfigurationState.NEED_CONFIGURATION -> {
                        action = VehicleConfigurator(vehicleConnectRepository)
                                .configureVehicle(
                                        preliminary, model.id,
                                        year, dealer.id,
                                        telematicsArgs.vin
                                ).flatMap { configuredVehicle ->
                                    VehicleSaver(userVehiclesRepository)
                                            .saveVehicle(
                                                    telematicsArgs.vehicleToConnect,
                                                    vehicleFormData.copy(vin = telematicsArgs.vin)
                                            )
                                            .map { vehicle ->
                                                vehicle.copy()
                                                        .apply { vin = configuredVehicle.deviceNumber }
                                            }
                                }
                    }
                    else -> throw IllegalStateException(
                            "There are only two configuration state available here: " +
                                    "CONFIGURED and NEED_CONFIGURATION."
                    )
                }
            }
            is AddingVehicleArgs -> {
                val addingArgs = args as AddingVehicleArgs
                // Adding has no existing vehicle to update, so null is passed along with the vin
                // from the args.
                action = VehicleSaver(userVehiclesRepository)
                        .saveVehicle(null, vehicleFormData.copy(vin = addingArgs.vin))
            }
        }

        val vehicleObserver = createVehicleObserver()
        // Results are delivered on the main thread because the observer shows toasts and dialogs
        // and starts activities.
        action
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicleObserver)

        // This cast relies on ProgressSingleObserver also implementing Disposable.
        addDisposable(vehicleObserver as Disposable)
    }

    /**
     * Inside the when expression, the return statements leave this method without navigating. That
     * happens for a non-editable telematics device.
     */
    fun navigateToDealerSelect() {
        router.navigateTo(
                ServiceLocator.carsConnectionScreens.createDealerSelectScreen(
                        when (args) {
                            is TelematicsVehicleArgs -> {
                                val vehicleArgs = args as TelematicsVehicleArgs
                                if (vehicleArgs.devicePreliminary.isVehicleDataEditable) {
                                    val flaggedMileage = mileageSubject.value
                                    val mileage = flaggedMileage?.data
                                    DealerSelectArgs.TelematicsArgs(
                                            vehicleArgs.vehicleToConnect,
                                            vehicleArgs.devicePreliminary,
                                            vehicleArgs.serialNumber,
                                            vehicleArgs.configuration,
                                            imageSubject.value?.orElse(null),
                                            vehicleArgs.vin,
                                            vehicleArgs.brand,
                                            vehicleArgs.model,
                                            yearSubject.value ?: vehicleArgs.year,
                                            mileage
                                    )
                                } else {
                                    return
                                }
                            }
                            is AddingVehicleArgs -> {
                                val addingVehicleArgs = args as AddingVehicleArgs
                                val isForChoose = addingVehicleArgs.isForChoose
                                val flaggedMileage = mileageSubject.value
                                val mileage = flaggedMileage?.data
                                DealerSelectArgs.AddingArgs(
                                        isForChoose,
                                        imageSubject.value?.orElse(null),
                                        addingVehicleArgs.vin,
                                        addingVehicleArgs.brand,
                                        addingVehicleArgs.model,
                                        addingVehicleArgs.year,
                                        mileage!!
                                )
                            }
                            else -> {
                                return
                            }
                        }
                )
        )
    }

    fun navigateToMileageInput() {
        router.navigateTo(
                ServiceLocator.carsConnectionScreens.createMileageInputScreen(
                        when (args) {
                            is TelematicsVehicleArgs -> {
                                val vehicleArgs = args as TelematicsVehicleArgs
                                CarConnectionMileageInputArgs.TelematicsMileageArgs(
                                        vehicleArgs.vehicleToConnect,
                                        vehicleArgs.devicePreliminary,
                                        vehicleArgs.serialNumber,
                                        vehicleArgs.configuration,
                                        imageSubject.value?.orElse(null),
                                        vehicleArgs.vin,
                                        vehicleArgs.brand,
                                        vehicleArgs.model,
                                        yearSubject.value ?: vehicleArgs.year,
                                        mileageSubject.value?.data
                                )
                            }
                            is AddingVehicleArgs -> {
                                val vehicleArgs = args as AddingVehicleArgs
                                CarConnectionMileageInputArgs.AddingMileageArgs(
                                        vehicleArgs.isForChoose,
                                        imageSubject.value?.orElse(null),
                                        vehicleArgs.vin,
                                        vehicleArgs.brand,
                                        vehicleArgs.model,
                                        yearSubject.value ?: vehicleArgs.year,
                                        mileageSubject.value?.data
                                )
                            }
                        }
                )
        )
    }

    fun navigateToBrandSelect() {
        // Brand selection carries only the identity fields (device, serial, image, vin), since the
        // later choices are made again after a new brand is picked.
        when (args) {
            is TelematicsVehicleArgs -> {
                val vehicleArgs = args as TelematicsVehicleArgs
                // Non-editable telematics data silently ignores the request.
                if (vehicleArgs.devicePreliminary.isVehicleDataEditable) {
                    router.navigateTo(ServiceLocator.carsConnectionScreens.createBrandSelectScreen(
                            CarConnectionBrandSelectArgs.TelematicsBrandArgs(
                                    vehicleArgs.vehicleToConnect,
                                    vehicleArgs.devicePreliminary,
                                    vehicleArgs.serialNumber,
                                    imageSubject.value?.orElse(null),
                                    vehicleArgs.vin
                            )
                    ))
                }
            }
            is AddingVehicleArgs -> {
                val vehicleArgs = args as AddingVehicleArgs
                router.navigateTo(ServiceLocator.carsConnectionScreens.createBrandSelectScreen(
                        CarConnectionBrandSelectArgs.AddingBrandArgs(
                                vehicleArgs.isForChoose,
                                imageSubject.value?.orElse(null),
                                vehicleArgs.vin
                        ))
                )
            }
        }
    }

    /**
     * Like the brand navigation, but it also passes the current brand so model choices can be
     * limited to it.
     */
    fun navigateToModelSelect() {
        when (args) {
            is TelematicsVehicleArgs -> {
                val vehicleArgs = args as TelematicsVehicleArgs
                if (vehicleArgs.devicePreliminary.isVehicleDataEditable) {
                    router.navigateTo(ServiceLocator.carsConnectionScreens.createModelSelectScreen(
                            CarConnectionArgs.TelematicsArgs(
                                    vehicleArgs.vehicleToConnect,
                                    vehicleArgs.devicePreliminary,
                                    vehicleArgs.serialNumber,
                                    imageSubject.value?.orElse(null),
                                    vehicleArgs.vin,
                                    vehicleArgs.brand
                            )
                    ))
                }
            }
            is AddingVehicleArgs -> {
                val vehicleArgs = args as AddingVehicleArgs
                router.navigateTo(ServiceLocator.carsConnectionScreens.createModelSelectScreen(
                        CarConnectionArgs.AddingArgs(
                                vehicleArgs.isForChoose,
                                imageSubject.value?.orElse(null),
                                vehicleArgs.vin,
                                vehicleArgs.brand
                        )
                ))
            }
        }
    }

    /**
     * Called from the year picker's callback. The telematics flow checks that a configuration
     * exists for the model and year before accepting the year. The adding flow accepts it at once
     * and moves on to mileage entry.
     */
    private fun loadModelConfiguration(model: Model, year: Int) {
        when (args) {
            is TelematicsVehicleArgs -> {
                val configuration = ModelConfigurationLoader(vehicleConnectRepository)
                        .loadConfigurations(model.id, year)

                val configurationObserver = object
                    : ProgressSingleObserver<Configuration>(baseActivity, baseProgressShower) {
                    // The parent handling runs first. NoConfigurationError then also gets a
                    // contact dialog with code 703.
                    override fun handleError(e: Throwable) {
                        super.handleError(e)
                        if (e is NoConfigurationError) {
                            showErrorDialog(ErrorState.ErrorType.REGULAR,
                                    StringRes.noConfigurationTitle, StringRes.noConfigurationText, 703)
                        }
                    }

                    override fun onSuccess(configuration: Configuration) {
                        super.onSuccess(configuration)

                        // The year is published only on success, so a failed lookup keeps the
                        // previously shown year.
                        yearSubject.onNext(year)

                        // Example: a configuration with isMileageAvailable false sends the user to
                        // mileage input, and true skips straight to dealer selection.
                        if (!configuration.isMileageAvailable) {
                            navigateToMileageInput()
                        } else {
                            navigateToDealerSelect()
                        }
                    }
                }

                // This observer delivers on whatever thread the loader emits on; no observeOn is
                // applied here, unlike connect().
                configuration.subscribe(configurationObserver)
                addDisposable(configurationObserver as Disposable)
            }
            is AddingVehicleArgs -> {
                yearSubject.onNext(year)
                navigateToMileageInput()
            }
        }
    }

    /**
     * Maps save errors to dialogs: NoConfigurationError gets code 703, CarConfigurationTimeout
     * gets 730, and ConfigurationErrorResponseV2 builds a dialog from the server error. Only the
     * remaining errors reach the parent handler.
     */
    private fun createVehicleObserver(): ErrorForwardingSingleObserver<UserVehicle> {
        return object : ProgressSingleObserver<UserVehicle>(baseActivity, baseProgressShower) {
            override fun handleError(e: Throwable) {
                when (e) {
                    is NoConfigurationError -> {
                        showErrorDialog(ErrorState.ErrorType.REGULAR,
                                StringRes.noConfigurationTitle, StringRes.noConfigurationText, 703)
                    }
                    is CarConfigurationTimeout -> {
                        showErrorDialog(ErrorState.ErrorType.REGULAR,
                                StringRes.configurationTimeoutTitle, StringRes.configurationTimeoutText, 730)
                    }
                    is ConfigurationErrorResponseV2 -> {
                        showConfigurationError(e)
                    }
                    else -> {
                        super.handleError(e)
                    }
                }
            }

            override fun onSuccess(userVehicle: UserVehicle) {
                // After the parent's success handling and a toast, the route depends on the button
                // state that initFromBundle set.
                super.onSuccess(userVehicle)
                Toast.makeText(context, StringRes.vehicleSavedMessage, Toast.LENGTH_LONG).show()
                when (carConnectionButtonStateSubject.value) {
                    CarConnectionButtonState.CONNECT -> {
                        // In the adding flow the serial is null.
                        val serialNumber = if (args is TelematicsVehicleArgs)
                            (args as TelematicsVehicleArgs).serialNumber
                        else
                            null
                        val vehicleSyncHolder = ServiceLocator.vehicleSyncHolder
                        // Opens the sync proof screen for a result. notificationId serves as the
                        // request code.
                        router.navigateForResult(
                                vehicleSyncHolder.buildProofWithSerial(
                                        userVehicle,
                                        serialNumber,
                                        true
                                ), vehicleSyncHolder.notificationId
                        )
                    }
                    CarConnectionButtonState.ADD -> {
                        val intent = Intent(baseActivity, MainScreenActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back
                        // cannot return to the connection screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Both the ADD and ADD_AND_CHOOSE branches pass the saved vehicle under
                        // the same "car" key.
                        intent.putExtra("car", userVehicle)
                        baseActivity.startActivity(intent)
                    }
                    CarConnectionButtonState.ADD_AND_CHOOSE -> {
                        val result = Intent()
                        result.putExtra("car", userVehicle)
                        // Hands the saved vehicle back to the activity that started this screen
                        // for a result, then closes it.
                        baseActivity.setResult(Activity.RESULT_OK, result)
                        baseActivity.finish()
                    }
                    // The subject starts with CONNECT, so it never holds null here.
                    null -> {}
                }
            }
        }
    }

    /**
     * Attached to error dialogs. It is null in the adding flow.
     */
    private fun serialNumberOrNull() = if (args is TelematicsVehicleArgs)
        (args as TelematicsVehicleArgs).serialNumber
    else
        null

    /**
     * Both flows carry a vin. It is attached to every error dialog this class shows.
     */
    private fun vinOrNull() = when (args) {
        is TelematicsVehicleArgs -> {
            (args as TelematicsVehicleArgs).vin
        }
        is AddingVehicleArgs -> {
            (args as AddingVehicleArgs).vin
        }
        else -> {
            null
        }
    }

    private fun showConfigurationError(error: ConfigurationErrorResponseV2) {
        // The dialog is built and shown only inside the callback, after execute supplies the
        // feedback email.
        withFeedbackEmailCommand.execute(this) { feedbackEmail ->
            EmailDialogs
                    .createContactDialog(
                            context,
                            ErrorState.fromConfigurationError(
                                    error.error, feedbackEmail, vinOrNull()
                            )
                    )
                    .show()
        }
    }

    /**
     * constant is the numeric code stored in ErrorState, for example 703 or 730 in this
     * class. The title and text resources are resolved to strings here.
     */
    private fun showErrorDialog(errorType: ErrorState.ErrorType,
                                titleResource: Int,
                                textResource: Int, constant: Int) {
        // Like showConfigurationError, but the ErrorState is built here from resolved strings, the
        // numeric code, the vin and the serial number.
        withFeedbackEmailCommand.execute(this) { feedbackEmail ->
            EmailDialogs.createContactDialog(context,
                    ErrorState(
                            errorType,
                            getString(titleResource),
                            getString(textResource),
                            feedbackEmail,
                            constant,
                            vinOrNull(),
                            serialNumberOrNull()
                    )
            ).show()
        }
    }

    // The screen's names for the streams and actions above.

    /**
     * True in the adding flow; the screen picks its title by it.
     */
    val isEditing: Boolean get() = isAddingVehicle

    /**
     * Same stream as image: the user's upload, else the model's image.
     */
    val brandImage: Observable<Optional<ImageInfo>> get() = image

    /**
     * Must be the screen's first call into this view model, because it sets args.
     */
    fun setArguments(bundle: Bundle) = initFromBundle(bundle)

    fun observeYearSelectEvents(): Observable<YearSelectEvent> = yearSelectEvent

    fun observeBrand(): Observable<PreliminaryBrand> = brand

    fun observeModel(): Observable<Model> = model

    fun observeYear(): Observable<Int> = year

    fun observeMileage(): Observable<Property<Int>> = mileage

    fun observeDealer(): Observable<Dealer> = dealer

    fun observeConnectAction(): Observable<CarConnectionButtonState> = carConnectionButtonState

    /**
     * Backed by a subject that starts at false.
     */
    fun observeDealerEnabled(): Observable<Boolean> = dealerSelectEnable

    fun openMenu() = openImageSelector()

    /**
     * Both this and selectModel are no-ops for non-editable telematics devices.
     */
    fun selectBrand() = navigateToBrandSelect()

    fun selectModel() = navigateToModelSelect()

    /**
     * Ignored until a model is known.
     */
    fun selectYear() = openYearSelector()

    /**
     * Always navigates, whatever the editable flag says.
     */
    fun selectMileage() = navigateToMileageInput()

    fun selectDealer() = navigateToDealerSelect()

    /**
     * Silently does nothing until model, year and dealer are all set.
     */
    fun performAction() = connect()

}
