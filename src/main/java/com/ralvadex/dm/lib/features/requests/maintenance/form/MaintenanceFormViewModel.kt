/*
 * Holds the current maintenance request as a MaintenanceDetailsRecord in a BehaviorSubject, which
 * the repository feeds once loadArguments has read the MaintenanceDetailsArgs. The vehicle,
 * time-slot and type streams, and the formValid flag, are all mapped from that subject. The
 * navigation methods build screen arguments from the loaded args, or for submit from the latest
 * record, and pass them to the router. initialize must run before any open method or submit,
 * because args is lateinit.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.form

import android.os.Bundle
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsRecord
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceVehicleArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.TimeslotArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.TypeArgs
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.melvitec.sdk.model.MaintenanceGridItem
import io.reactivex.Observable

open class MaintenanceFormViewModel(
    vanillaMaintenanceRepository: MaintenanceRepository,
    private val router: Navigator,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    private val repository: MaintenanceRepository = vanillaMaintenanceRepository
    private lateinit var args: MaintenanceDetailsArgs
    private var initialized = false
    /**
     * Must stay declared above formValid, whose initializer maps this subject. It keeps the latest
     * record so that new subscribers and submit can read it at once, and it is empty until the
     * repository emits.
     */
    private val maintenanceDetailsSubject = io.reactivex.subjects.BehaviorSubject.create<MaintenanceDetailsRecord>()
    // The form is valid once both a time slot and a maintenance type are chosen
    val formValid: Observable<Boolean> = Observable.combineLatest(
        observeTimeSlot(),
        observeMaintenanceType(),
        ::combineValidity
    )

    /**
     * combineLatest only calls this after both streams have emitted, that is after the first
     * record arrives. For example, a chosen slot with no type gives false.
     */
    private fun combineValidity(
        timeslotOpt: Optional<TimeSlot>,
        maintenanceTypeOpt: Optional<MaintenanceGridItem>
    ): Boolean {
        return timeslotOpt.isPresent && maintenanceTypeOpt.isPresent
    }

    /**
     * Each call returns a new mapped stream, so the fragment and formValid subscribe to the
     * subject separately.
     */
    fun observeMaintenanceType(): Observable<Optional<MaintenanceGridItem>> =
        maintenanceDetailsSubject.map(::mapToMaintenanceType)

    fun observeTimeSlot(): Observable<Optional<TimeSlot>> = maintenanceDetailsSubject.map(::mapToTimeSlot)

    fun observeVehicle(): Observable<UserVehicle> = maintenanceDetailsSubject.map(::mapToVehicle)

    private fun mapToVehicle(it: MaintenanceDetailsRecord): UserVehicle = it.vehicle

    /**
     * A null timeSlot becomes an empty Optional, because RxJava 2 streams cannot carry null
     * values.
     */
    private fun mapToTimeSlot(it: MaintenanceDetailsRecord): Optional<TimeSlot> = Optional.ofNullable(it.timeSlot)

    private fun mapToMaintenanceType(it: MaintenanceDetailsRecord): Optional<MaintenanceGridItem> {
        return Optional.ofNullable(it.type)
    }

    /**
     * A second call is ignored even when it passes a different bundle.
     */
    override fun initialize(args: Bundle?) {
        // Arguments are read only on the first call
        if (!initialized) {
            initialized = true
            loadArguments(args)
        }
    }

    /**
     * Throws when the bundle is null, lacks the key or holds a value of another type; the screen
     * cannot work without MaintenanceDetailsArgs.
     */
    protected open fun loadArguments(args: Bundle?) {
        val argsKey = ServiceLocator.maintenanceScreens.argsKey

        val obj = args?.getSerializable(argsKey)
            ?: throw IllegalStateException("Argument with key=$argsKey is obligatory")

        if (obj !is MaintenanceDetailsArgs) {
            throw IllegalStateException("Argument with key=$argsKey had to be ${MaintenanceDetailsArgs::class} instead of ${obj.javaClass}")
        }
        // args is set before watching starts, so the navigation methods can use it as soon as the
        // first record arrives.
        this.args = obj

        // Every record the repository emits replaces the subject's current value.
        addDisposable(
            repository.watchMaintenanceDetails(this.args)
                .subscribe(maintenanceDetailsSubject::onNext)
        )
    }

    open fun openMaintenanceTypes() {
        // Uses the vehicle from the launch arguments, not the vehicle in the latest record.
        this.args.vehicle.let { vehicle ->
            router.navigateTo(ServiceLocator.maintenanceScreens.typeScreen(TypeArgs(vehicle)))
        }
    }

    open fun submit() {
        // Returns silently if the repository has not emitted a record yet.
        val maintenanceDetailsRecord = maintenanceDetailsSubject.getValue() ?: return

        val vehicle = maintenanceDetailsRecord.vehicle
        val dealer = maintenanceDetailsRecord.dealer
        val serviceman = maintenanceDetailsRecord.serviceman
        // Throws NullPointerException if the slot or type is unset. The fragment only enables
        // submit while formValid is true, which requires both.
        val timeSlot = maintenanceDetailsRecord.timeSlot!!
        val maintenanceGridItem = maintenanceDetailsRecord.type!!

        router.navigateTo(
            ServiceLocator.maintenanceScreens.resultScreen(
                MaintenanceArgs.EnrollArgs(
                    vehicle,
                    dealer,
                    serviceman,
                    timeSlot,
                    maintenanceGridItem
                )
            )
        )
    }

    open fun openTimeSlots() {
        // Time slots are requested for the dealer given in the launch arguments.
        router.navigateTo(ServiceLocator.maintenanceScreens.timeslotScreen(TimeslotArgs(args.dealer)))
    }

    /**
     * Passes the preselected dealer, contacts and slot id from the launch arguments on to the
     * vehicle screen.
     */
    fun openVehicleSelection() {
        router.navigateTo(
            ServiceLocator.maintenanceScreens.vehicleScreen(
                MaintenanceVehicleArgs(
                    args.preselectedDealer,
                    args.contactIds,
                    args.preselectedTimeSlotId,
                    true
                )
            )
        )
    }

}
