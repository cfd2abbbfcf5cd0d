/*
 * Drives the main screen: it picks what fills the main container, opens side flows, and publishes
 * maintenance-mode state, a notification type and screen events as read-only observables. An
 * activity and its launch intent are held from attachActivity on; work that needs the activity is
 * skipped while it is null, while router-only calls still run. The current screen key lives in a
 * behavior subject written only by emitScreenKey and read by navigateToScreen, onActivityResult
 * and checkAccessAndNavigate, so the shown screen must report its key. Screens that depend on the
 * user or vehicle come from resolver Singles whose subscriptions go to the activity's disposables.
 */
package com.ralvadex.dm.lib.features.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melvitec.sdk.model.HistoryItem
import com.melvitec.sdk.model.MembershipState
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.melvitec.sdk.model.VehicleAccessType
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.notifications.PushData
import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent
import com.ralvadex.dm.lib.commons.notifications.getPushData
import com.ralvadex.dm.lib.commons.notifications.hasPushData
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.preferences.AppConfigStorage
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment
import com.ralvadex.dm.lib.features.main.push.PushNotificationHandler
import com.ralvadex.dm.lib.features.main.navigation.DefaultScreenResolver
import com.ralvadex.dm.lib.features.main.navigation.VehicleScreenResolver
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeNotificationInfo
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.membership.store.MembershipDateStore
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.threeten.bp.LocalDate

class MainScreenPresenter(
    private val accessManager: UserSessionManager,
    private val appConfig: AppConfig,
    private val vanillaUserVehiclesRepository: UserVehicleStore,
    private val membershipStorage: MembershipDateStore,
    private val proofOfOwnershipStorage: ExpiryStore,
    private val applicationStorage: AppConfigStorage,
    val router: Navigator
) : MainScreenComponent {
    /**
     * Returning this makes the component's controller getter yield the same instance.
     */
    override val presenter: MainScreenPresenter
        get() = this

    /**
     * Set by attachActivity and cleared by detachActivity; every use is behind a null check, so
     * calls arriving while detached skip their activity-bound work.
     */
    private var activity: BaseActivity? = null
    /**
     * Launch intent stored on attach; loadUserVehicles later reads the proof-of-ownership force
     * flag from it.
     */
    private var intent: Intent? = null

    /**
     * Has no initial value, so its value stays null until the first emitScreenKey;
     * checkAccessAndNavigate treats null as no screen shown yet.
     */
    private val screenKeySubject = BehaviorSubject.create<String>()
    /**
     * openLink, navigateToScreen on a key change, navigateFromMainScreen and navigateForResult
     * reset this to Idle; attachActivity recomputes it from the stored maintenance info.
     */
    private val maintenanceModeStateSubject =
        BehaviorSubject.createDefault<RideState>(RideState.Idle)

    private val notificationTypeSubject =
        BehaviorSubject.createDefault<MainScreenNotificationType>(MainScreenNotificationType.Nothing)

    /**
     * A behavior subject, so the last posted event is also delivered to anyone who subscribes
     * later.
     */
    private val mainScreenEventSubject: BehaviorSubject<MainScreenEvent> =
        BehaviorSubject.create<MainScreenEvent>()
    /**
     * hide() keeps the subjects private, so only this presenter can emit.
     */
    val mainScreenEvents: Observable<MainScreenEvent> = mainScreenEventSubject.hide()

    val maintenanceModeStates: Observable<RideState> = maintenanceModeStateSubject.hide()
    val notificationTypes: Observable<MainScreenNotificationType> = notificationTypeSubject.hide()

    private val handlerRegistry: NotificationRouter = NotificationRouter()

    /**
     * Handlers are registered at construction, before any handlePush call can arrive.
     */
    init {
        registerHandlers()
    }

    private fun registerHandlers() {
        // Only VehicleAccessEvent gets a handler here; handlePush falls back to the default screen
        // whenever route returns null.
        handlerRegistry.register(VehicleAccessEvent::class, PushNotificationHandler())
    }

    /**
     * Opens the membership screen for the vehicle for a result; onActivityResult matches that
     * result by ServiceLocator.MEMBERSHIP.requestCode.
     */
    fun openVehicleDetails(userVehicle: UserVehicle) {
        val holder = ServiceLocator.MEMBERSHIP
        router.navigateForResult(
            holder.membershipScreen(
                userVehicle,
                false
            ), holder.requestCode
        )
    }

    /**
     * Same pattern for proof of ownership, with PROOF_OF_OWNERSHIP.notificationId as the request
     * code that onActivityResult checks.
     */
    fun openVehicleSettings(userVehicle: UserVehicle) {
        val holder = ServiceLocator.PROOF_OF_OWNERSHIP
        router.navigateForResult(
            holder.buildProofWithoutSerial(
                userVehicle,
                false
            ), holder.notificationId
        )
    }

    /**
     * The link opens only while an activity is attached, but the maintenance state is reset to
     * Idle either way.
     */
    fun openLink(link: String) {
        this.activity?.let { activity ->
            router.openExternalLink(activity, link)
        }
        maintenanceModeStateSubject.onNext(RideState.Idle)
    }

    fun postEvent(event: MainScreenEvent) {
        mainScreenEventSubject.onNext(event)
    }

    fun navigateToScreen(screen: ScreenStruct) {
        timber.log.Timber.d("navigateFromMainScreen from '${this.screenKeySubject.value}' to '${screen.screenKey}'")

        // If the target key equals the current key, nothing happens, not even the Idle reset.
        if (screen.screenKey != this.screenKeySubject.value) {
            maintenanceModeStateSubject.onNext(RideState.Idle)

            // For rcc, dashboard and history, VehicleScreenResolver produces the struct actually
            // shown, and the replace happens later in onSuccess; with no attached activity these
            // three keys navigate nowhere.
            when (screen.screenKey) {
                // These screens depend on the selected vehicle, so the final target is resolved first
                ServiceLocator.MAIN.rccKey,
                ServiceLocator.MAIN.dashboardKey,
                ServiceLocator.MAIN.historyKey -> {

                    this.activity?.let { activity ->
                        val disposable = VehicleScreenResolver(
                            accessManager,
                            appConfig,
                            vanillaUserVehiclesRepository
                        )
                            .resolve(screen)
                            .subscribeWith(object :
                                ErrorForwardingSingleObserver<ScreenStruct>(activity, accessManager) {
                                // The base onSuccess runs first, then the container content is
                                // replaced; failures go to ErrorForwardingSingleObserver, which
                                // was given the activity and session manager.
                                override fun onSuccess(t: ScreenStruct) {
                                    super.onSuccess(t)

                                    router.replaceWith(t)
                                }
                            })

                        activity.addDisposables(disposable)
                    }
                }

                else -> {
                    // Other keys need no activity and replace the content right away.
                    router.replaceWith(screen)
                }
            }
        }
    }

    fun handlePush(push: PushData) {

        val handler = handlerRegistry.route(push)

        // A push type with no registered handler is logged; this method then opens the default
        // screen.
        if (handler == null) {
            timber.log.Timber.v("Handler hasn't been found for type ${PushData::class.simpleName}. Default screen will be opened")
            navigateToDefaultScreen()
        } else {
            handler.handle(this, push)
        }
    }

    // After a successful membership or proof-of-ownership flow, the screen that required it is opened again
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK membership result does nothing; on OK, the reaction depends on the key current
        // when the result arrives.
        if (requestCode == ServiceLocator.MEMBERSHIP.requestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // Unlisted keys are ignored. Example: current rccMembershipExpiredKey with
                // RESULT_OK leads to navigateToScreen(ServiceLocator.MAIN.rcc()), which then
                // follows that method's rules.
                when (screenKeySubject.value) {

                    ServiceLocator.MAIN.vehicleKey -> {
                        this.activity?.let { activity ->
                            (activity.supportFragmentManager.findFragmentById(ViewIds.mainContainer) as CarDetailsFragment?)?.apply {
                                reloadVehicle()
                            }
                        }
                    }

                    ServiceLocator.MAIN.rccMembershipExpiredKey -> {
                        navigateToScreen(
                            ServiceLocator.MAIN.rcc()
                        )

                    }

                    ServiceLocator.MAIN.dashboardMembershipExpiredKey -> {
                        navigateToScreen(
                            ServiceLocator.MAIN.dashboard()
                        )
                    }

                    ServiceLocator.MAIN.historyMembershipExpiredKey -> {
                        navigateToScreen(
                            ServiceLocator.MAIN.history()
                        )
                    }

                    ServiceLocator.MAIN.rsaMembershipExpiredKey -> {
                        navigateToScreen(
                            ServiceLocator.MAIN.rsa()
                        )
                    }
                }
            }
        } else if (requestCode == ServiceLocator.PROOF_OF_OWNERSHIP.notificationId && resultCode == Activity.RESULT_OK) {

            when (screenKeySubject.value) {

                // Here the fragment is refreshed, where the membership branch calls reloadVehicle.
                ServiceLocator.MAIN.vehicleKey -> {
                    this.activity?.let { activity ->
                        (activity.supportFragmentManager.findFragmentById(ViewIds.mainContainer) as CarDetailsFragment?)?.apply {
                            refreshVehicle()
                        }
                    }
                }

                ServiceLocator.MAIN.rccPooExpiredKey -> {

                    navigateToScreen(
                        ServiceLocator.MAIN.rcc()
                    )
                }

                ServiceLocator.MAIN.dashboardPooExpiredKey -> {

                    navigateToScreen(
                        ServiceLocator.MAIN.dashboard()
                    )
                }

                ServiceLocator.MAIN.historyPooExpiredKey -> {

                    navigateToScreen(
                        ServiceLocator.MAIN.history()
                    )
                }

                // Unlike the membership branch, the rsa case goes to rsaPooExpiredAgain() rather
                // than rsa().
                ServiceLocator.MAIN.rsaPooExpiredKey -> {

                    navigateToScreen(
                        ServiceLocator.MAIN.rsaPooExpiredAgain()
                    )
                }
            }
        }
    }

    /**
     * Compares the resolved default screen with the section of the current key: no key yet or
     * another section replaces the content, and the same section finishes the activity instead.
     * The activity is read again inside the callback, so a detach before resolution skips the
     * finish.
     */
    fun checkAccessAndNavigate() {
        this.activity?.let { activity ->
            activity.addDisposables(
                DefaultScreenResolver(accessManager, appConfig)
                    .resolve()
                    .subscribe { screen ->
                        if (this.screenKeySubject.value != null) {
                            if (ServiceLocator.MAIN.sectionOf(this.screenKeySubject.value) != screen.screenKey) {
                                this.router.replaceWith(screen)
                            } else {
                                this.activity?.finish()
                            }
                        } else {
                            this.router.replaceWith(screen)
                        }
                    })
        }
    }

    fun restart() {
        navigateToDefaultScreen()
    }

    /**
     * The activity is stored first because the push, default-screen and resolver paths below need
     * it. Only the first matching extra decides: car, then pushed inbox message, then push data,
     * then the drive-together flag, else the default screen. A null intent navigates nowhere, but
     * the maintenance state is still computed.
     */
    fun attachActivity(baseActivity: BaseActivity, intent: Intent?) {
        activity = baseActivity
        this.intent = intent

        intent?.let {

            if (it.hasExtra("car")) {
                // The extra must be a serialized UserVehicle; the non-null cast fails on anything
                // else.
                val vehicle = it.getSerializableExtra("car") as UserVehicle

                router.replaceWith(
                    ServiceLocator.MAIN.vehicleWithArgs(vehicle)
                )

            } else if (it.hasExtra(ServiceLocator.INBOX.pushedKey)) {

                // getStringExtra gives null when the message id is missing, and that null is
                // passed to inbox() as it is.
                val itemId =
                    it.getStringExtra(ServiceLocator.INBOX.messageIdKey)

                router.replaceWith(
                    ServiceLocator.MAIN.inbox(itemId)
                )

            } else if (hasPushData(it)) {
                this.handlePush(getPushData(it))
            } else if (it.getBooleanExtra(
                    "show_drive_together_notification",
                    false
                )
            ) {
                router.replaceWith(
                    ServiceLocator.MAIN.notificationDriveTogether()
                )
            } else {
                navigateToDefaultScreen()
            }
        }

        // Missing info gives null, so Idle below; off or isMaintenanceAlreadyInPaste gives Idle;
        // otherwise in-progress wins over upcoming, and both need settings. For example,
        // canShowNotification() true with settings gives InProgress(end); false but
        // canShowUpcomingNotification() true gives UpComing(start, end).
        val state: RideState? =
            applicationStorage.maintenanceNotificationInfo?.let { notificationInfo ->
                when {
                    notificationInfo.isMaintenanceModeOff -> RideState.Idle
                    notificationInfo.isMaintenanceAlreadyInPaste -> RideState.Idle
                    else -> {

                        val maintenance = notificationInfo.maintenanceModeSettings

                        when {
                            notificationInfo.canShowNotification() && maintenance != null -> {
                                RideState.InProgress(maintenance.end)
                            }

                            notificationInfo.canShowUpcomingNotification() && maintenance != null -> {
                                RideState.UpComing(maintenance.start, maintenance.end)
                            }

                            else -> RideState.Idle
                        }
                    }
                }
            }


        maintenanceModeStateSubject.onNext(state ?: RideState.Idle)
    }

    /**
     * Pushes the screen with navigateTo instead of replacing it, with no same-key check, then
     * resets the state to Idle.
     */
    fun navigateFromMainScreen(screen: ScreenStruct) {

        timber.log.Timber.d("navigateFromMainScreen $screen")

        router.navigateTo(screen)
        maintenanceModeStateSubject.onNext(RideState.Idle)
    }

    fun navigateForResult(screen: ScreenStruct, requestCode: Int) {

        timber.log.Timber.d("navigateFromMainScreenWithResult $screen")

        router.navigateForResult(screen, requestCode)
        maintenanceModeStateSubject.onNext(RideState.Idle)
    }

    fun onDestroy() {
    }

    fun detachActivity() {
        activity = null
    }

    /**
     * The only writer of the current key; without it, duplicate checks and result handling compare
     * against a stale or null key.
     */
    fun emitScreenKey(screenKey: String) {
        screenKeySubject.onNext(screenKey)
    }

    /**
     * A main-screen fragment reports its name each time it comes to the front; it is logged with
     * the current screen key, which stays as navigation set it.
     */
    fun onScreenResumed(screenName: String) {
        timber.log.Timber.d("main screen resumed '$screenName' (key '${this.screenKeySubject.value}')")
    }

    /** Opens the vehicle screen that a vehicle-access push asks for. */
    fun handleVehicleAccess(screen: ScreenStruct) {
        navigateToScreen(screen)
    }

    /**
     * Both overloads go through postEvent, so subscribers of mainScreenEvents, including late
     * ones, receive the dialog.
     */
    fun showDialog(event: ShowDialogEvent) {
        postEvent(event)
    }

    /** The access-removed notice is shown as an information dialog with the push's text. */
    fun showDialog(event: AccessRemovedEvent) {
        postEvent(ShowDialogEvent(null, event.message, null))
    }

    /**
     * The activity shows each posted dialog on its own and dismisses it with its button, so there
     * is nothing left to close here; the call is only logged.
     */
    fun dismissDialog() {
        timber.log.Timber.v("dialog event delivered: ${mainScreenEventSubject.value}")
    }

    // Remembers which maintenance notification has been shown to the user
    fun handleMaintenanceState(state: RideState) {

        // Replaces the stored info, and only when some exists: UpComing sets the upcoming-shown
        // flag and keeps the last shown date; InProgress sets the date to today and keeps the
        // flag; Idle changes nothing. attachActivity reads this info on the next attach.
        when (state) {
            is RideState.UpComing -> {

                val info = applicationStorage.maintenanceNotificationInfo

                if (info != null) {
                    applicationStorage.maintenanceNotificationInfo = MaintenanceModeNotificationInfo(
                        info.lastShownDate,
                        true,
                        info.maintenanceModeSettings
                    )
                }
            }

            is RideState.InProgress -> {

                val info = applicationStorage.maintenanceNotificationInfo
                if (info != null) {
                    applicationStorage.maintenanceNotificationInfo = MaintenanceModeNotificationInfo(
                        LocalDate.now(),
                        info.isUpcomingNotificationAlreadyShown,
                        info.maintenanceModeSettings
                    )
                }
            }

            else -> {
            }
        }
    }

    protected fun isProofOfOwnershipRequired(
        userVehicle: UserVehicle,
        forcedByNotification: Boolean
    ): Boolean {

        // Only a MASTER vehicle with REQUESTED status qualifies; then the force flag or the date
        // test decides. A missing expiry counts as true; an expiry of tomorrow makes
        // now.isBefore(it) true, while yesterday gives false, leaving only the force flag.
        return if (userVehicle.accessType == VehicleAccessType.MASTER
            && userVehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.REQUESTED
        ) {
            val expiryDate = proofOfOwnershipStorage.expiry

            val isExpired: Boolean = expiryDate?.let {
                LocalDate.now().isBefore(it)
            } ?: true

            forcedByNotification || isExpired
        } else {
            false
        }
    }

    protected fun isProlongationRequired(userVehicle: UserVehicle): Boolean {

        // Same shape for membership: only MASTER vehicles in PROLONGATION qualify, and a null
        // membership never does. A missing date, or one after today, makes it required; today or
        // earlier does not.
        return if (userVehicle.membership?.state == MembershipState.PROLONGATION
            && userVehicle.accessType == VehicleAccessType.MASTER
        ) {

            val isMembershipExpired = with(membershipStorage.date) {
                this == null || LocalDate.now().isBefore(this)
            }

            isMembershipExpired
        } else {
            false
        }
    }

    fun loadUserVehicles() {
        // Runs only for registered roles and while attached. An empty selection does nothing;
        // prolongation is checked first, so proof of ownership is offered only when no
        // prolongation is required.
        if (accessManager.currentRole().isRegistered()) {

            this.activity?.let { activity ->

                val disposable = vanillaUserVehiclesRepository
                    .fetchSelection()
                    .subscribeWith(object :
                        ErrorForwardingSingleObserver<Optional<UserVehicle>>(activity, accessManager) {
                        override fun onSuccess(t: Optional<UserVehicle>) {
                            super.onSuccess(t)

                            if (t.isPresent) {

                                // False when the intent, its extras or the key is absent, since
                                // getBoolean defaults to false.
                                val forceRequired = intent?.extras?.getBoolean(
                                    ServiceLocator.PROOF_OF_OWNERSHIP.forceNotificationKey
                                ) ?: false

                                val vehicle = t.get()
                                when {

                                    isProlongationRequired(vehicle) -> {
                                        // Both prompts use navigateTo, not navigateForResult, so
                                        // no request code comes back from them.
                                        router.navigateTo(
                                            ServiceLocator.MEMBERSHIP
                                                .membershipNotificationScreen(
                                                    vehicle
                                                )
                                        )
                                    }

                                    isProofOfOwnershipRequired(
                                        vehicle,
                                        forceRequired
                                    ) -> {
                                        router.navigateTo(
                                            ServiceLocator.PROOF_OF_OWNERSHIP
                                                .buildNotificationFromScreen(vehicle, true)
                                        )
                                    }
                                }
                            }
                        }
                    })

                activity.addDisposables(disposable)
            }
        }
    }

    /**
     * Replaces the content with the resolved default screen without checking the current key;
     * restart, the attach fallback and pushes with no handler use it.
     */
    fun navigateToDefaultScreen() {
        this.activity?.let { activity ->
            activity.addDisposables(
                DefaultScreenResolver(accessManager, appConfig)
                    .resolve()
                    .subscribe { screen ->
                        router.replaceWith(screen)
                    })
        }
    }

    /**
     * Starts HistoryCardActivity with the item serialized under the PAYLOAD extra; skipped while
     * detached.
     */
    fun openHistoryCard(item: HistoryItem) {
        this.activity?.let { activity ->

            val target = Intent(activity, HistoryCardActivity::class.java)

            val bundle = Bundle().apply {
                putSerializable("PAYLOAD", item)
            }

            target.putExtras(bundle)

            activity.startActivity(target)
        }
    }
}
