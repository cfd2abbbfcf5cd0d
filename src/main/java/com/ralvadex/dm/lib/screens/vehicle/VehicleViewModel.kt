/*
 * Drives the road-assistance part of the vehicle screen. loadRsaState gets the current state from
 * a RoadAssistStateProvider, and handleRsaState either navigates away or pushes that state into a
 * replaying subject the UI reads. A ConnectingToVehicle state with call services waits for a
 * device location and then reloads, and enabling location tracking also reloads, so the state is
 * re-evaluated after each device change. The other actions fetch the selected vehicle, the current
 * user or a new call and pass the result to the main screen controller. Every subscription is
 * registered with addDisposable so the base view model owns its lifetime.
 */
package com.ralvadex.dm.lib.screens.vehicle

import com.melvitec.sdk.model.BCallCreateResponse
import com.melvitec.sdk.model.DeviceSettings
import com.melvitec.sdk.model.Eula
import com.melvitec.sdk.model.LocationTrackingSettings
import com.melvitec.sdk.model.RoadAssistanceItem
import com.melvitec.sdk.model.User
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx
import com.melvitec.sdk.repo.user.UserRepositoryRx
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx
import com.ralvadex.dm.lib.assistance.list.DeviceLocationWaiter
import com.ralvadex.dm.lib.assistance.list.RoadAssistState
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.ConnectingToVehicle
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.LocationTrackingIsOff
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.MembershipExpired
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.OnlyCallServicesAvailable
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.PoOExpired
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.RsaAvailable
import com.ralvadex.dm.lib.assistance.list.RoadAssistStateProvider
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.VehicleIcon
import com.ralvadex.dm.lib.core.api.AddressProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.core.util.common.CommonUtils
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaultsAlt
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacks
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.roadassist.adapter.ItemRsaAddress
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.Instant

/**
 * The repositories are kept as fields because loadRsaState builds a new provider from them on each
 * call. accessManager and baseActivity, used inside methods below, resolve to BaseViewModel
 * members, since plain constructor parameters are not visible there.
 */
class VehicleViewModel(
    private val vehiclesRepository: UserVehicleStore,
    private val telematicsRepository: VehicleTelematicsRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val roadAssistRepository: RoadAssistRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val locationRepository: LocationRepository,
    private val geocodingApi: AddressProvider,
    private val userRepository: UserRepositoryRx,
    private val gdprRepository: GDPRRepositoryRx,
    private val mainScreenController: MainScreenPresenter,
    private val analytics: Analytics,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
): BaseViewModel(baseActivity, accessManager) {

    private fun unwrapUserVehicle( it : Optional<UserVehicle>) =
        it.get()

    /**
     * With no actualEulaId this throws while flatMap runs its mapper rather than returning a
     * failing Single, and RxJava then delivers the throw to openEula's subscriber as an error.
     */
    private fun fetchEula( user: User ) : Single<Eula> {
        return user.actualEulaId?.let { gdprRepository.getEula(it) }
            ?: throw IllegalStateException("onEulaClick $user doesnt have actualEulaId")
    }


    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so a UI that subscribes
     * after a load has finished still gets the current state. hide() lets callers observe without
     * being able to push states.
     */
    private val rsaStateSubject = BehaviorSubject.create<RoadAssistState>()
    private val rsaStateStream = rsaStateSubject.hide()


    /**
     * As a PublishSubject it replays nothing; subscribers only see instants emitted after they
     * subscribe.
     */
    private val instantSubject = PublishSubject.create<Instant>()
    private val instantStream = instantSubject.hide()

    /**
     * Carries the summaries built by publishSummary; any summary sent before a subscriber exists
     * is dropped.
     */
    private val stringSubject = PublishSubject.create<String>()
    private val stringStream = stringSubject.hide()

    /**
     * Each selection change from the store, an empty Optional included, is passed as the Optional
     * itself to VehicleIcon.fromVehicle.
     */
    private val vehicleStream = vehiclesRepository
        .observeSelection()
        .map { toVehicleUiModel(it) }

    /**
     * The membership ID is used as the device number for both device activation and the settings
     * update.
     */
    private fun getDeviceNumber( vehicle : UserVehicle): String {
        return vehicle.membershipId
    }

    private fun unwrapSelectedVehicle( it : Optional<UserVehicle> ) = it.get()

    /**
     * For ConnectingToVehicle, MembershipExpired and PoOExpired, an empty callServices list leads
     * to a dedicated screen instead of a published state; the other three states are always
     * published. Example: MembershipExpired with no call services opens membershipExpiredScreen,
     * and the subject keeps whatever state it held before.
     */
    private fun handleRsaState( state: RoadAssistState) {
        when(state) {
            is ConnectingToVehicle -> {
                if (state.callServices.isEmpty()) {
                    mainScreenController.navigateToScreen(ServiceLocator.mainScreens.onlyCallServicesScreen())
                } else {
                    // The connecting state is published first so the UI can show it during
                    // activation; once activation completes, loadRsaState runs again and replaces
                    // it.
                    rsaStateSubject.onNext(state)
                    val disp = vehiclesRepository.fetchSelection()
                        .map { getVehicleDeviceNumber(it) }
                        .flatMapCompletable { activateDevice(it) }
                        .subscribeWith(completableWithDefaults(
                            handleError = { handleError(it) },
                            onComplete = { handleActivated() }
                        ))
                    addDisposable(disp)
                }
            }
            is MembershipExpired -> {
                if (state.callServices.isEmpty()) {
                    mainScreenController.navigateToScreen(ServiceLocator.mainScreens.membershipExpiredScreen())
                } else {
                    rsaStateSubject.onNext(state)
                }
            }
            is PoOExpired -> {
                if (state.callServices.isEmpty()) {
                    mainScreenController.navigateToScreen(ServiceLocator.mainScreens.proofExpiredScreen())
                } else {
                    rsaStateSubject.onNext(state)
                }
            }
            is LocationTrackingIsOff -> rsaStateSubject.onNext(state)
            is OnlyCallServicesAvailable -> rsaStateSubject.onNext(state)
            is RsaAvailable -> rsaStateSubject.onNext(state)
        }
    }

    /**
     * A new waiter is built for each call, and the returned completable finishes when that waiter
     * sees a location for the device number.
     */
    private fun activateDevice(deviceNumber: String): CompletableSource {
        return DeviceLocationWaiter(telematicsRepository).waitForLocation(deviceNumber)
    }

    // An expired proof of ownership is handled by reloading the state
    private fun handleError(it: Throwable): Boolean {
        // Only ProofOfOwnershipExpiredException triggers a reload and returns true; every other
        // error returns false. The reload goes back through handleRsaState, which can route a
        // PoOExpired state to the proof-expired screen.
        if (it is ProofOfOwnershipExpiredException) {
            loadRsaState()
            return true
        }
        return false
    }

    /**
     * After a successful activation the provider decides the next state; if it is
     * ConnectingToVehicle again, the activation loop repeats.
     */
    private fun handleActivated() {
        loadRsaState()
    }

    private fun getVehicleDeviceNumber(it: Optional<UserVehicle>): String {
        return getDeviceNumber(it.get())
    }

    private fun unwrapVehicleItem(it: Optional<UserVehicle>): UserVehicle {
        return it.get()
    }

    private fun enableLocationTracking(deviceNumber: String): SingleSource<DeviceSettings> {
        // Only location tracking is set, to true; every other field keeps whatever the
        // DeviceSettings constructor leaves in it.
        val settings = DeviceSettings().apply { setLocationTracking(LocationTrackingSettings(true)) }
        return telematicsRepository.updateDeviceSettings( deviceNumber, settings )
    }

    private fun toVehicleUiModel(vehicleOpt: Optional<UserVehicle>): VehicleIcon =
        VehicleIcon.fromVehicle(vehicleOpt)

    fun getInstantStream(): Observable<Instant> = instantStream

    fun getStringStream(): Observable<String> = stringStream

    fun getVehicleStream(): Observable<VehicleIcon> = vehicleStream

    fun getRsaStateStream() = rsaStateStream

    /**
     * The provider and an RxPermissions bound to baseActivity are created on every call, so any
     * permission request made during the load goes through that activity. Results are observed on
     * the main thread before viewState is changed or navigation happens. Each call adds its own
     * disposable, so overlapping loads can each deliver a state.
     */
    fun loadRsaState() {
        val stateProvider = RoadAssistStateProvider(
            accessManager, vehiclesRepository, telematicsRepository,
            applicationRepository, roadAssistRepository,
            nscIdProvider, locationRepository, geocodingApi)

        // Shows the loading state until the new state arrives
        val disposable = stateProvider.loadRoadAssistState(com.tbruyelle.rxpermissions2.RxPermissions(baseActivity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleWithCallbacks<RoadAssistState>(
                onStart = { viewState.setValue(LoadState.LOADING) }
            ) {
                // READY is set before the state is handled, so the loading state is cleared even
                // when handleRsaState navigates away.
                viewState.setValue(LoadState.READY)
                handleRsaState(it)
            })

        addDisposable(disposable)
    }

    fun publishSummary(it: ItemRsaAddress) {
        // trimIndent removes the shared indentation, leaving the address, a blank line, and then
        // the formatted coordinates as three lines.
        val summary = """
            ${it.address}
            
            ${CommonUtils.formatLatLng(it.latLng.latitude, it.latLng.longitude)}
        """.trimIndent()
        stringSubject.onNext(summary)
    }

    fun openVehicle() {
        // The selected vehicle goes to openVehicleDetails on the controller; no observeOn is
        // applied in this chain.
        val disposable = vehiclesRepository.fetchSelection()
            .map (::unwrapUserVehicle)
            .subscribeWith(
                singleWithDefaultsAlt<UserVehicle> { vehicle ->
                    mainScreenController.openVehicleDetails(vehicle)
                }
            )
        addDisposable(disposable)

    }

    fun openEula() {
        // The chain goes from the current user, through fetchEula, to a screen built from the EULA
        // link. A user without actualEulaId ends as an error in singleWithDefaults and no
        // navigation happens.
        val disposable = userRepository.getCurrentUser()
            .flatMap( ::fetchEula )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                singleWithDefaults<Eula> { eula ->
                    val eulaInfo = ServiceLocator.bundleCodec.eulaAgreementInfo(eula.link)
                    mainScreenController.navigateToScreen(eulaInfo)
                }
            )
        addDisposable(disposable)

    }

    fun openVehicleDetails() {
        // Despite this method's name, it passes the selected vehicle to openVehicleSettings, on
        // the main thread.
        val disposable = vehiclesRepository.fetchSelection()
            .map( ::unwrapSelectedVehicle )
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribeWith(
                singleWithDefaultsAlt<UserVehicle> { vehicle ->
                    mainScreenController.openVehicleSettings(vehicle)
                }
            )
        addDisposable(disposable)
    }

    fun requestRoadAssistance() {
        // The event is logged before the request, so it is counted even when creating the call
        // fails.
        analytics.log(StringRes.event_rsa_call)
        val disposable = roadAssistRepository
            .createBCall()
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribeWith(
                singleWithDefaultsAlt<BCallCreateResponse>(
                    handleError = {
                        IconMessageDialog(context, getString(StringRes.rsa_call_error)).show()
                        true
                    }
                ) { create ->

                    val res : ScreenStruct = ServiceLocator
                        .inventoryHolder
                        .createRequestSent(create.phone)

                    mainScreenController.navigateToScreen(res)
                }
            )
        addDisposable(disposable)
    }

    fun openRoadAssistanceItem( item: RoadAssistanceItem) {
        // Nothing is subscribed here, so unlike the other actions no disposable is added; the link
        // is opened with null as the third argument.
        analytics.log(StringRes.event_rsa_item)
        CommonUtils.openLink(context, item.link, null)
    }

    fun activateDeviceTracking() {
        // The chain goes from the selection, to its device number, to a settings update that
        // enables tracking. On success, loadRsaState re-evaluates, which can replace a
        // LocationTrackingIsOff state.
        val disposable = vehiclesRepository.fetchSelection()
            .map( ::unwrapVehicleItem )
            .map( ::getDeviceNumber )
            .flatMap( ::enableLocationTracking )
            .subscribeWith(
                singleWithDefaults<DeviceSettings> {
                    loadRsaState()
                }
            )
        addDisposable(disposable)
    }
}
