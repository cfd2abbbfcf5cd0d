/*
 * Drives the VIN entry step of connecting a car: it holds the entered VIN and two edit flags in Rx
 * subjects, and on submit it turns the VIN plus server and catalog data into the next screen to
 * navigate to. readArguments must run first, because it sets the lateinit args, and their variant
 * (adding a car or connecting a telematics device) picks both the setup and the submit path. The
 * telematics path fetches device preliminary data and checks completeness, editability and
 * configuration state. It then prefills brand, model, year and configuration to choose a brand,
 * model, dealer or mileage screen, or, when the data can't be edited, builds the connection screen
 * at once. The adding path resolves brand, model and year from the catalog without device data,
 * and every failure on either path reaches one observer that turns known error types into
 * ErrorState values on the error stream.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vin

import android.os.Bundle
import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.ConfigurationResponse
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DeviceConfigurationState
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.melvitec.sdk.model.PreliminaryErrorResponseV1
import com.melvitec.sdk.model.PreliminaryNotFoundErrorResponseV1
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.usecases.BrandResolver
import com.ralvadex.dm.lib.usecases.EmailSubscriber
import com.ralvadex.dm.lib.usecases.ModelConfigurationLoader
import com.ralvadex.dm.lib.usecases.ModelResolver
import com.ralvadex.dm.lib.usecases.ModelYearResolver
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.extensions.PreliminaryDataChecks
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.CarConnectionBrandSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.host.CarConnectionMileageInputArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs as CarConnectionVinArgs
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Screen-level state holder for VIN entry; router, repositories and use cases are injected, while
 * baseActivity and accessManager go to BaseViewModel and are reused when building observers.
 */
class CarConnectionVinViewModel(
    private val router: Navigator,
    private val dictionariesRepository: CatalogRepository,
    private val dealersRepository: DealersInteractor,
    private val nscIdProvider: TokenProvider,
    private val withFeedbackEmailCommand: EmailSubscriber,
    private val analytics: Analytics,
    private val vehicleConnectRepository: VehicleConnectRepositoryRx,
    baseActivity: BaseActivity, accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
    /**
     * Set only by readArguments; any submit, retry or error handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: CarConnectionVinArgs

    /**
     * BehaviorSubjects replay their latest value, so a view that subscribes late still gets the
     * current VIN and edit flags, starting from true, "" and true.
     */
    private val vinEditableSubject = BehaviorSubject.createDefault(true)
    private val vinSubject = BehaviorSubject.createDefault("")
    private val dataEditableSubject = BehaviorSubject.createDefault(true)
    /**
     * A PublishSubject replays nothing, so an ErrorState emitted while no view is subscribed is
     * not delivered later.
     */
    private val errorSubject = PublishSubject.create<ErrorState>()

    /**
     * hide() exposes these as plain Observables so callers can only read, while writes stay inside
     * this class.
     */
    private val vinStream = vinSubject.hide()
    private val vinEditableStream = vinEditableSubject.hide()
    /**
     * Derived from every VIN emission, so validity updates as the user types; the initial "" maps
     * to false until exactly 17 characters are entered.
     */
    private val vinValidStream = vinSubject.map { it.isVinLengthValid() }
    private val dataEditableStream = dataEditableSubject.hide()
    private val errorStream = errorSubject.hide()

    fun getErrors() = errorStream
    fun getVinStream() = vinStream
    fun getVinEditable() = vinEditableStream
    fun getVinValid() = vinValidStream
    fun getDataEditable() = dataEditableStream

    fun readArguments(arguments: Bundle) {
        // The bundle must hold a VinArgs under the shared args key; another type fails the cast
        // with ClassCastException.
        args = arguments.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as CarConnectionVinArgs
        when (args) {
            is CarConnectionVinArgs.TelematicsVinArgs -> {
                // A telematics VIN is never typed by the user; it comes from the vehicle or the
                // device preliminary data.
                vinEditableSubject.onNext(false)
                val existingVehicle = (args as CarConnectionVinArgs.TelematicsVinArgs).vehicleToConnect
                existingVehicle?.serialNumber?.let {
                    // The vehicle's serialNumber is emitted first as the VIN, so it is only a
                    // fallback value.
                    setVin(it)
                }
                (args as CarConnectionVinArgs.TelematicsVinArgs).devicePreliminary?.vin?.let {
                    // The preliminary VIN is emitted second and so overrides the vehicle value;
                    // for example, with a serialNumber and a preliminary VIN both present, the
                    // subject ends on the preliminary VIN.
                    setVin(it)
                }
                // A missing preliminary, or a null isVinEditable, is treated as editable (true),
                // so data stays editable unless the device explicitly says false.
                val b = (args as CarConnectionVinArgs.TelematicsVinArgs).devicePreliminary
                    ?.isVinEditable.let { it ?: true }
                // TODO Разобраться с приходом null
                dataEditableSubject.onNext(b)
            }
            is CarConnectionVinArgs.AddingVinArgs -> {
                // Adding a car keeps the VIN field editable and leaves dataEditable at its default
                // of true.
                vinEditableSubject.onNext(true)
            }
        }
    }

    /**
     * setVin and clearVin only update the subject; validity and submission are handled elsewhere.
     */
    fun setVin(value: String) = vinSubject.onNext(value)
    fun clearVin() = vinSubject.onNext("")

    fun submitVin() {
        // The subject starts with "", so this early return only covers a missing value; an empty
        // or short VIN is still submitted, since length validity is not checked here.
        val vin = vinSubject.value ?: return

        // The analytics event fires before the request starts, so it counts attempts, including
        // ones that later fail.
        analytics.event(StringRes.analyticsVinSubmit)

        // Dispatch relies on args being one of exactly the two VinArgs variants matched here.
        when (args) {
            is CarConnectionVinArgs.AddingVinArgs -> submitAddingVin(args as CarConnectionVinArgs.AddingVinArgs, vin)
            is CarConnectionVinArgs.TelematicsVinArgs -> submitTelematicsVin(args as CarConnectionVinArgs.TelematicsVinArgs, vin)
        }
    }

    private fun submitTelematicsVin(args: CarConnectionVinArgs.TelematicsVinArgs, vin: String) {
        // Device data is requested with the device serial number, the typed VIN and the vehicle id
        // (null when no vehicle exists), and the result then goes through resolveTelematicsVin,
        // which picks the next screen.
        val single = vehicleConnectRepository.getDevicePreliminary(
            args.serialNumber, vin, args.vehicleToConnect?.id
        ).flatMap { devicePreliminary -> resolveTelematicsVin(vin, this, args, devicePreliminary) }
            .observeOn(AndroidSchedulers.mainThread())
        // Both submit paths share this observer factory, so navigation and error mapping behave
        // the same for each.
        val observer = createScreenObserver { screen -> router.navigateTo(screen) }
        // observeOn above moves the result to the main thread before the observer navigates or
        // emits errors to the view.
        single.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * vin is nullable because retryAddingVin resubmits without a VIN.
     */
    private fun submitAddingVin(args: CarConnectionVinArgs.AddingVinArgs, vin: String?) {
        val getPreselectedBrandCommand = BrandResolver(dictionariesRepository, nscIdProvider)
        val getPreselectedModelCommand = ModelResolver(dictionariesRepository, nscIdProvider)
        val getPreselectedYearCommand = ModelYearResolver()
        // loadBrand(null) passes no device data, so brand preselection here relies only on the
        // catalog and the token.
        val single = getPreselectedBrandCommand
            .loadBrand(null)
            .flatMap { option ->
                resolveAddingModel(
                    getPreselectedModelCommand,
                    args,
                    vin,
                    getPreselectedYearCommand,
                    option
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
        val observer = createScreenObserver { screen -> router.navigateTo(screen) }
        single.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Shown only in the telematics case, the serial number is attached to the error next to the
     * VIN taken when the feedback callback runs.
     */
    protected fun showErrorResponse(response: PreliminaryErrorResponseV1) {
        val serialNumber = when (args) {
            is CarConnectionVinArgs.TelematicsVinArgs -> (args as CarConnectionVinArgs.TelematicsVinArgs).serialNumber
            is CarConnectionVinArgs.AddingVinArgs -> null
        }
        // The ErrorState is built inside the callback, so it is emitted only once
        // requestFeedbackEmail calls back with its value.
        withFeedbackEmailCommand.requestFeedbackEmail(this) {
            errorSubject.onNext(
                ErrorState.fromPreliminaryError(response.getError(), it, vinSubject.value, serialNumber)
            )
        }
    }

    /**
     * Same flow as showErrorResponse, but it builds the state with fromPreliminaryNotFound.
     */
    protected fun showNotFoundError(response: PreliminaryNotFoundErrorResponseV1) {
        val serialNumber = when (args) {
            is CarConnectionVinArgs.TelematicsVinArgs -> (args as CarConnectionVinArgs.TelematicsVinArgs).serialNumber
            is CarConnectionVinArgs.AddingVinArgs -> null
        }
        withFeedbackEmailCommand.requestFeedbackEmail(this) {
            errorSubject.onNext(
                ErrorState.fromPreliminaryNotFound(response.getError(), it, vinSubject.value, serialNumber)
            )
        }
    }

    /**
     * Only the adding flow can be retried; in the telematics case this returns without doing
     * anything.
     */
    fun retryAddingVin() {
        val state = when (args) {
            is CarConnectionVinArgs.AddingVinArgs -> args as CarConnectionVinArgs.AddingVinArgs
            else -> return
        }
        // The retry passes a null VIN, so every screen built from it carries vin = null, not the
        // typed value.
        submitAddingVin(state, null)
    }

    private fun createScreenObserver(onScreen: (ScreenStruct) -> Unit) =
        object : ProgressSingleObserver<ScreenStruct>(baseActivity, accessManager) {
            // Errors thrown anywhere in the chain, including inside flatMap lambdas and
            // fromCallable, arrive here as onError.
            override fun onError(e: Throwable) {
                val serialNumber = when (args) {
                    is CarConnectionVinArgs.TelematicsVinArgs -> (args as CarConnectionVinArgs.TelematicsVinArgs).serialNumber
                    is CarConnectionVinArgs.AddingVinArgs -> null
                }
                // Branch order matters: the not-found type is tested before the general
                // preliminary error, so a value matching both gets not-found handling. Types not
                // listed here fall through to the base observer.
                when (e) {
                    is ConnectionNotAvailableError -> {
                        // Each such error is built with the numeric code and the VIN carried by
                        // the exception, not the current field value.
                        withFeedbackEmailCommand.requestFeedbackEmail(this@CarConnectionVinViewModel) {
                            errorSubject.onNext(
                                ErrorState(
                                    ErrorState.ErrorType.REGULAR,
                                    getString(StringRes.carConnectionErrorTitle),
                                    getString(StringRes.connectionNotAvailableMessage),
                                    it,
                                    722,
                                    e.vin,
                                    serialNumber
                                )
                            )
                        }
                    }
                    is NoConfigurationError -> {
                        withFeedbackEmailCommand.requestFeedbackEmail(this@CarConnectionVinViewModel) {
                            errorSubject.onNext(
                                ErrorState(
                                    ErrorState.ErrorType.REGULAR,
                                    getString(StringRes.carConnectionErrorTitle),
                                    getString(StringRes.noConfigurationMessage),
                                    it,
                                    703,
                                    e.vin,
                                    serialNumber
                                )
                            )
                        }
                    }
                    is PreliminaryNotFoundErrorResponseV1 -> {
                        showNotFoundError(e)
                    }
                    is PreliminaryErrorResponseV1 -> {
                        showErrorResponse(e)
                    }
                    else -> super.onError(e)
                }
            }

            // The base observer's onSuccess runs before navigation.
            override fun onSuccess(screen: ScreenStruct) {
                super.onSuccess(screen)
                onScreen(screen)
            }
        }

    /**
     * Builds the next screen from device data that resolveTelematicsVin has already checked.
     */
    private fun createVinScreen(
        args: CarConnectionVinArgs.TelematicsVinArgs,
        devicePreliminaryFull: DevicePreliminaryFull, vin: String
    ): Single<ScreenStruct> {
        // When vehicle data is editable, brand, model, year and configuration are prefilled step
        // by step, and each missing value falls back to a selection screen.
        return if (devicePreliminaryFull.isVehicleDataEditable) {
            val getPreselectedBrandCommand = BrandResolver(
                dictionariesRepository,
                nscIdProvider
            )
            val getPreselectedModelCommand = ModelResolver(dictionariesRepository, nscIdProvider)
            val getPreselectedYearCommand = ModelYearResolver()
            val getConfigurationCommand = ModelConfigurationLoader(vehicleConnectRepository)
            getPreselectedBrandCommand.loadBrand(
                devicePreliminaryFull
            ).flatMap {
                return@flatMap resolvePreselectedModel(
                    getPreselectedModelCommand,
                    devicePreliminaryFull,
                    args,
                    vin,
                    getPreselectedYearCommand,
                    getConfigurationCommand,
                    it
                )
            }
        } else {
            // Data that can't be edited must be complete: every field is required, and the model
            // and dealer are fetched again by id from their repositories. Any missing field fails
            // the whole zip.
            Single.zip(
                Single.fromCallable { devicePreliminaryFull.requireConfiguration(vin) },
                Single.fromCallable {
                    devicePreliminaryFull.requireBrand()
                },
                Single.fromCallable {
                    devicePreliminaryFull.requireModel()
                }.flatMap {
                    dictionariesRepository.getModel(it.id, nscIdProvider.getToken())
                },
                Single.fromCallable {
                    devicePreliminaryFull.requireYear()
                },
                Single.fromCallable {
                    devicePreliminaryFull.requireDealer()
                }.flatMap {
                    dealersRepository.getDealer(it.id)
                },
                { configuration, brand, model, year, dealer ->
                    buildScreenFromFull(args, devicePreliminaryFull, vin, configuration, brand, model, year, dealer)
                }
            )
        }
    }

    companion object {

        /**
         * checkNotNull throws IllegalStateException with the given message when the field is null,
         * and otherwise returns the field as non-null.
         */
        private fun DevicePreliminaryFull.requireBrand() =
            checkNotNull(brand) { "devicePreliminaryFull.brand == null" }

        private fun DevicePreliminaryFull.requireModel() =
            checkNotNull(model) { "devicePreliminaryFull.model == null" }

        private fun DevicePreliminaryFull.requireYear() =
            checkNotNull(year) { "devicePreliminaryFull.year == null" }

        private fun DevicePreliminaryFull.requireDealer() =
            checkNotNull(dealer) { "devicePreliminaryFull.dealer == null" }

        /**
         * With no preselected brand, the flow stops at brand selection and carries the device data
         * and VIN forward.
         */
        private fun resolvePreselectedModel(
            getPreselectedModelCommand: ModelResolver, devicePreliminaryFull: DevicePreliminaryFull,
            args: CarConnectionVinArgs.TelematicsVinArgs, vin: String,
            getPreselectedYearCommand: ModelYearResolver, getConfigurationCommand: ModelConfigurationLoader,
            preselectedBrandOpt: Optional<PreliminaryBrand>
        ): Single<ScreenStruct> {
            // Only a present brand allows a model lookup, since the lookup is scoped by the brand
            // id.
            if (preselectedBrandOpt.isPresent) {
                return getPreselectedModelCommand.loadModel(
                    devicePreliminaryFull,
                    preselectedBrandOpt.get().id
                ).flatMap {
                    resolvePreselectedYear(
                        getPreselectedYearCommand,
                        devicePreliminaryFull,
                        getConfigurationCommand,
                        args,
                        vin,
                        preselectedBrandOpt,
                        it
                    )
                }
            } else {
                return Single.just(
                    ServiceLocator.carsConnectionScreens.createBrandSelectScreen(
                        CarConnectionBrandSelectArgs.TelematicsBrandArgs(
                            args.vehicleToConnect,
                            devicePreliminaryFull,
                            args.serialNumber,
                            null,
                            vin = vin,
                        )
                    )
                )
            }
        }

        /**
         * Reached only after a brand was found, so preselectedBrandOpt.get() is called on a
         * present value in both branches.
         */
        private fun resolvePreselectedYear(
            getPreselectedYearCommand: ModelYearResolver,
            devicePreliminaryFull: DevicePreliminaryFull,
            getConfigurationCommand: ModelConfigurationLoader,
            args: CarConnectionVinArgs.TelematicsVinArgs, vin: String,
            preselectedBrandOpt: Optional<PreliminaryBrand>,
            preselectedModelOpt: Optional<Model>
        ): Single<ScreenStruct> {
            if (preselectedModelOpt.isPresent) {
                // The year is resolved synchronously from device data and model, before any
                // configuration is loaded.
                val selectedYear = getPreselectedYearCommand.resolveModelYear(
                    devicePreliminaryFull,
                    preselectedModelOpt.get()
                )
                // Configuration in the device data is used as is; only when it is null is it
                // loaded for the model id and the resolved year.
                return devicePreliminaryFull.configuration.let {
                    if (it == null) {
                        getConfigurationCommand.loadConfigurations(
                            preselectedModelOpt.get().id,
                            selectedYear,
                        )
                    } else {
                        Single.just(it)
                    }
                }.flatMap { configuration ->
                    resolveConfigurationScreen(
                        args,
                        devicePreliminaryFull,
                        vin,
                        preselectedBrandOpt,
                        preselectedModelOpt,
                        selectedYear,
                        configuration,
                    )
                }
            } else {
                // With no model found, the user picks a model, while the already-known brand is
                // passed forward.
                return Single.just(
                    ServiceLocator.carsConnectionScreens.createModelSelectScreen(
                        CarConnectionArgs.TelematicsArgs(
                            args.vehicleToConnect,
                            devicePreliminaryFull,
                            args.serialNumber,
                            null,
                            vinNumber = vin,
                            brand = preselectedBrandOpt.get(),
                        )
                    )
                )
            }
        }

        /**
         * Wrapping in fromCallable turns any exception thrown while building the screen into an
         * error on the Single.
         */
        private fun resolveConfigurationScreen(
            args: CarConnectionVinArgs.TelematicsVinArgs, devicePreliminaryFull: DevicePreliminaryFull,
            vin: String, preselectedBrandOpt: Optional<PreliminaryBrand>,
            preselectedModelOpt: Optional<Model>, selectedYear: Int,
            configuration: Configuration,
        ): Single<ScreenStruct> = Single.fromCallable {
            buildConfigurationScreen(
                configuration,
                args,
                devicePreliminaryFull,
                vin,
                preselectedBrandOpt,
                preselectedModelOpt,
                selectedYear,
            )
        }

        /**
         * Called only after both brand and model were found, so both get() calls read present
         * values.
         */
        private fun buildConfigurationScreen(
            configuration: Configuration,
            args: CarConnectionVinArgs.TelematicsVinArgs, devicePreliminaryFull: DevicePreliminaryFull,
            vin: String, preselectedBrandOpt: Optional<PreliminaryBrand>,
            preselectedModelOpt: Optional<Model>, selectedYear: Int
        ): ScreenStruct = if (configuration.isAbsoluteMileageAvailable) {
            ServiceLocator.carsConnectionScreens.createDealerSelectScreen(
                DealerSelectArgs.TelematicsArgs(
                    args.vehicleToConnect,
                    devicePreliminaryFull,
                    args.serialNumber,
                    configuration,
                    null,
                    vin,
                    preselectedBrandOpt.get(),
                    preselectedModelOpt.get(),
                    selectedYear,
                    null
                )
            )
        } else {
            ServiceLocator.carsConnectionScreens.createMileageInputScreen(
                CarConnectionMileageInputArgs.TelematicsMileageArgs(
                    args.vehicleToConnect,
                    devicePreliminaryFull,
                    args.serialNumber,
                    configuration,
                    null,
                    vin = vin,
                    brand = preselectedBrandOpt.get(),
                    model = preselectedModelOpt.get(),
                    year = selectedYear
                )
            )
        }

        /**
         * Builds the final connection screen from fully required data, skipping brand, model,
         * mileage and dealer selection.
         */
        private fun buildScreenFromFull(
            args: CarConnectionVinArgs.TelematicsVinArgs,
            devicePreliminary: DevicePreliminaryFull,
            vin: String,
            configuration: Configuration, brand: PreliminaryBrand, model: Model, year: Int, dealer: Dealer
        ): ScreenStruct = ServiceLocator.carsConnectionScreens.createConnectionScreen(
            ConnectionArgs.TelematicsVehicleArgs(
                args.vehicleToConnect,
                devicePreliminary,
                args.serialNumber,
                configuration,
                null,
                vin = vin,
                brand = brand,
                model = model,
                year = year,
                mileage = if (!configuration.isAbsoluteMileageAvailable) {
                    args.vehicleToConnect?.odometer
                } else {
                    null
                },
                dealer = dealer,
                isSingleDealer = true
            )
        )

        /**
         * Unlike the other require helpers, this one throws a typed error that the observer shows
         * with a dedicated message.
         */
        private fun DevicePreliminaryFull.requireConfiguration(vin: String) =
            configuration ?: throw NoConfigurationError(vin)

        /**
         * This mirrors resolvePreselectedModel for adding a car, with no device data and no
         * configuration step.
         */
        private fun resolveAddingModel(
            getPreselectedModelCommand: ModelResolver,
            args: CarConnectionVinArgs.AddingVinArgs,
            vin: String?, getPreselectedYearCommand: ModelYearResolver,
            preselectedBrandOpt: Optional<PreliminaryBrand>
        ): Single<ScreenStruct> = if (preselectedBrandOpt.isPresent) {
            getPreselectedModelCommand.loadModel(
                null,
                preselectedBrandOpt.get().id
            ).flatMap {
                resolveAddingYear(
                    getPreselectedYearCommand,
                    args,
                    vin,
                    preselectedBrandOpt,
                    it
                )
            }
        } else {
            Single.just(
                ServiceLocator.carsConnectionScreens.createBrandSelectScreen(
                    CarConnectionBrandSelectArgs.AddingBrandArgs(
                        args.isForChoose,
                        null,
                        vin = vin
                    )
                )
            )
        }

        /**
         * A found model goes straight to mileage input; adding a car has no dealer or
         * configuration step here.
         */
        private fun resolveAddingYear(
            getPreselectedYearCommand: ModelYearResolver,
            args: CarConnectionVinArgs.AddingVinArgs,
            vin: String?,
            preselectedBrandOpt: Optional<PreliminaryBrand>,
            preselectedModelOpt: Optional<Model>
        ): Single<ScreenStruct> = if (preselectedModelOpt.isPresent) {
            // The year is resolved from the model alone, since no device data exists in the adding
            // flow.
            val selectedYear = getPreselectedYearCommand.resolveModelYear(
                null,
                preselectedModelOpt.get()
            )
            Single.just(
                ServiceLocator.carsConnectionScreens.createMileageInputScreen(
                    CarConnectionMileageInputArgs.AddingMileageArgs(
                        args.isForChoose,
                        null,
                        vin,
                        preselectedBrandOpt.get(),
                        preselectedModelOpt.get(),
                        selectedYear,
                        null
                    )
                )
            )
        } else {
            Single.just(
                ServiceLocator.carsConnectionScreens.createModelSelectScreen(
                    CarConnectionArgs.AddingArgs(
                        args.isForChoose,
                        null,
                        vinNumber = vin,
                        brand = preselectedBrandOpt.get()
                    )
                )
            )
        }

        /**
         * The first decision point for telematics; it lives in the companion object and takes the
         * view model explicitly to reach its repository and createVinScreen.
         */
        private fun resolveTelematicsVin(
            vin: String, vm: CarConnectionVinViewModel,
            args: CarConnectionVinArgs.TelematicsVinArgs, devicePreliminaryFull: DevicePreliminaryFull
        ): Single<ScreenStruct> {
            val isComplete = PreliminaryDataChecks.isComplete(devicePreliminaryFull)
            val isEditable: Boolean = devicePreliminaryFull.isVehicleDataEditable
            // Data that is neither editable nor complete can't be fixed by the user, so the flow
            // stops with ConnectionNotAvailableError. The throw happens inside the caller's
            // flatMap and is delivered as an error.
            if (!isEditable && !isComplete) {
                throw ConnectionNotAvailableError(vin)
            } else {
                // Complete but not yet configured data is first checked against the server for
                // model configurations. For example, editable=false, complete=true and state
                // CONFIGURED skips that check and goes straight to createVinScreen's zip branch.
                if (devicePreliminaryFull.configurationState != DeviceConfigurationState.CONFIGURED && isComplete) {
                    return vm.vehicleConnectRepository.getModelConfiguration(
                        devicePreliminaryFull.model?.id, devicePreliminaryFull.year,
                        null, null
                    ).flatMap { response ->
                        resolveConfigurationResponse(
                            vin,
                            vm,
                            args,
                            devicePreliminaryFull,
                            response
                        )
                    }
                } else {
                    // Either the data is editable (complete or not), or it is complete and already
                    // configured.
                    return vm.createVinScreen(
                        args,
                        devicePreliminaryFull,
                        vin
                    )
                }
            }
        }

        private fun resolveConfigurationResponse(
            vin: String, vm: CarConnectionVinViewModel,
            args: CarConnectionVinArgs.TelematicsVinArgs, devicePreliminaryFull: DevicePreliminaryFull,
            response: ConfigurationResponse
        ): Single<ScreenStruct> {
            // An empty item list means the model and year have no configuration. The response is
            // used only for this check, and its items are not passed on.
            if (response.getItems().isEmpty()) {
                throw NoConfigurationError(vin)
            } else {
                // With items present, screen building reads the configuration from the device data
                // or loads it again.
                return vm.createVinScreen(
                    args,
                    devicePreliminaryFull,
                    vin
                )
            }
        }

        // A VIN is always 17 characters long
        private fun String.isVinLengthValid() = length == 17
    }
}
