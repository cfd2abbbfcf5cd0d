/*
 * Presenter for an insurance details form. initializeOnce takes the screen arguments from the
 * bundle and loads a record from InsuranceRepository; onDataLoaded then pushes the vehicle,
 * period, type and attachments into subjects and the manager's attachment list. The view combines
 * these into the types list, the vehicle and a form-valid flag. Period and type choices update
 * their subjects first and are then saved to the repository, and every change to the attachment
 * list is sent to updateAttachments. submitInsuranceRequest and openEditScreen read args, so
 * initializeOnce must run before either of them.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.InsuranceType
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceDetailsRecord
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceStep
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceVehicleArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import com.ralvadex.dm.lib.features.services.attachments.addFromResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class InsuranceDetailsPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val router: Navigator,
        private val attachmentManager: AttachmentManager,
        private val insuranceRepository: InsuranceRepository,
        private val photoWizard: PhotoFlow,
        private val analytics: Analytics
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Has no default value, so observeVehicle emits nothing until a record loads;
     * submitInsuranceRequest needs a value here.
     */
    private val vehicleSubject = BehaviorSubject.create<UserVehicle>()

    /**
     * An empty Optional means nothing is chosen yet. The defaults let the combineLatest calls in
     * observeFormValid and observeTypes emit before the user picks anything.
     */
    private val periodSubject = BehaviorSubject.createDefault(Optional.empty<Int>())
    private val typeSubject = BehaviorSubject.createDefault(Optional.empty<InsuranceType>())

    /**
     * A PublishSubject, so events sent while nothing is subscribed are lost.
     */
    private val eventsSubject = PublishSubject.create<UploadState>()
    /**
     * This is the same list instance the attachment manager exposes, read once when the presenter
     * is built.
     */
    private val attachmentsList = attachmentManager.attachments

    /**
     * Assigned in initFromArguments.
     */
    private lateinit var args: InsuranceDetailsArgs

    private var dealer: Dealer? = null

    val events: Observable<UploadState> = eventsSubject.hide()

    val periods: Observable<Optional<Int>> = periodSubject.hide()

    val attachmentCount: Observable<Int> = attachmentManager.getAttachmentLimit()

    val attachments: ObservableList<Attachment>
        get() = attachmentsList

    private var initialized = false

    /**
     * The first callback adds a photo result to the manager. The second puts the view back to
     * Idle.
     */
    init {
        photoWizard.observePhotoResult({
            addDisposable(attachmentManager.addFromResult(it).subscribeWith(completableWithDefaults()))
        }, {
            eventsSubject.onNext(UploadState.Idle)
        })
    }

    /**
     * Each load replaces the whole attachment list, and a null list becomes empty. A null period
     * or type becomes an empty Optional, which keeps the form invalid.
     */
    private fun onDataLoaded(record: InsuranceDetailsRecord) {
        vehicleSubject.onNext(record.vehicle)
        dealer = record.dealer
        periodSubject.onNext(Optional.ofNullable(record.periodInMonthes))
        typeSubject.onNext(Optional.ofNullable(record.type))
        attachmentsList.setAll(record.attachments ?: emptyList())
    }

    /**
     * Converts the update Completable so flatMap can use it; the stream only completes or fails
     * and emits no items.
     */
    private fun mapAttachments(attachments: List<Attachment>): Observable<Any> {
        return insuranceRepository.updateAttachments(attachments)
                .toObservable<Any>()
    }

    /**
     * For example, period 12 and a chosen type with one LocalAttachment give false; the result is
     * true only when no attachment is a LocalAttachment.
     */
    private fun isFormValid(period: Optional<Int>, type: Optional<InsuranceType>, attachments: List<Attachment>): Boolean {
        return period.isPresent && type.isPresent && attachments.none({ it is LocalAttachment })
    }

    /**
     * orElse(null) passes "no selection" to the state as null.
     */
    private fun createTypesState(types: List<InsuranceType>, selectedType: Optional<InsuranceType>): InsuranceTypesState {
        return InsuranceTypesState(types, selectedType.orElse(null))
    }

    private fun toVehicleResult(vehicle: UserVehicle): VehicleData {
        return VehicleData.Vehicle(vehicle)
    }

    /**
     * Emits UploadFailed with the clicked attachment, whatever kind of attachment it is.
     */
    fun onAttachmentClicked(attachment: Attachment) {
        eventsSubject.onNext(UploadState.UploadFailed(attachment))
    }

    /**
     * Only local attachments are uploaded; other kinds are ignored. The empty
     * showNoConnectionDialog override means a no-connection error shows no dialog.
     */
    fun uploadPhotoAttachment(attachment: Attachment) {
        if(attachment is LocalAttachment) {
            addDisposable(attachmentManager.uploadAttachment(attachment).subscribeWith(ErrorReportingObserver(object : NetworkErrorHandler(baseActivity, accessManager){
                override fun showNoConnectionDialog() {

                }
            })))
        }
    }

    /**
     * Only local attachments can be removed here; the call does nothing for other kinds.
     */
    fun deletePhotoAttachment(attachment: Attachment) {
        if (attachment is LocalAttachment) addDisposable(attachmentManager.removeAttachment(attachment).subscribeWith(completableWithDefaults()))
    }

    /**
     * The !! operators throw unless the vehicle, period and type all hold values. Only uploaded
     * attachments go to the enroll step; local ones are dropped.
     */
    fun submitInsuranceRequest() {
        analytics.logEvent(R.string.event_insurance_details_continue)

        ServiceLocator.insuranceScreens.apply {
            router.navigateTo(
                    openResult(InsuranceStep.EnrollStep(
                            vehicleSubject.value!!,
                            args.dealer,
                            periodSubject.value?.get()!!,
                            typeSubject.value?.get()!!,
                            attachments.filterIsInstance<UploadedAttachment>()
                    ))
            )
        }

    }

    fun onInfoClicked() {
        // Sends the repository's period options to the view as a Periods event.
        eventsSubject.onNext(UploadState.Periods(insuranceRepository.insurancePeriods))
    }

    /**
     * The subject is updated before the repository write, so the UI reacts at once. The write's
     * outcome is not observed.
     */
    fun selectPeriod(period: Int) {
        analytics.logEvent(R.string.event_insurance_details_select_period)
        periodSubject.onNext(Optional.of(period))

        addDisposable(insuranceRepository.updatePeriod(period).subscribe())
    }

    fun selectType(type: InsuranceType) {
        analytics.logEvent(R.string.event_insurance_details_select_type)
        typeSubject.onNext(Optional.of(type))
        addDisposable(insuranceRepository.updateType(type).subscribe())
    }

    /**
     * Reopens vehicle selection with the original dealer and contact arguments.
     */
    fun openEditScreen() {
        ServiceLocator.insuranceScreens.apply {
            router.navigateTo(
                openVehicleSelect(InsuranceVehicleArgs(
                    args.preselectedDealer,
                    args.contactsIds,
                    args.preselectedDealerId,
                    true
                ))
            )
        }
    }

    /**
     * Re-emits each time the selected type changes. The types Single runs once per subscription.
     */
    fun observeTypes(): Observable<InsuranceTypesState> {
        return Observable.combineLatest(
                insuranceRepository.insuranceTypes.toObservable(),
                typeSubject,
                BiFunction(this::createTypesState)
        )
    }

    /**
     * Wraps each loaded vehicle in VehicleData.Vehicle.
     */
    fun observeVehicle(): Observable<VehicleData> {
        return vehicleSubject.map(this::toVehicleResult)
    }

    @SuppressWarnings("CheckResult")
    private fun initFromArguments(savedInstanceState: Bundle?) {
        val argName = ServiceLocator.insuranceScreens.argsKey
        val argument = savedInstanceState?.getSerializable(argName)
            ?: throw IllegalStateException("Argument with key=$argName is obligatory")
        val currentArgs = argument as? InsuranceDetailsArgs
            ?: throw IllegalStateException("Argument with key=$argName had to be ${InsuranceDetailsArgs::class} instead of ${argument.javaClass}")
        args = currentArgs
        addDisposables(
                insuranceRepository.getRecord(currentArgs)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDataLoaded, {
                            Timber.e(it)
                        }),
                attachmentsList.observe()
                        .flatMap(this::mapAttachments)
                        .subscribe({ }, {
                            Timber.e(it)
                        })
        )
    }

    /**
     * Later calls do nothing, so the record and the subscriptions are set up only once per
     * presenter.
     */
    fun initializeOnce(savedInstanceState: Bundle?) {
        if (!initialized) {
            initialized = true
            initFromArguments(savedInstanceState)
        }
    }

    /**
     * Recomputes isFormValid whenever the period, the type or the attachment list changes.
     */
    fun observeFormValid(): Observable<Boolean> {
        return Observable.combineLatest(
                periodSubject,
                typeSubject,
                attachmentsList.observe(),
                Function3(this::isFormValid)
        )
    }

    /**
     * Hands the attachment to PhotoFlow.
     */
    fun editAttachment(attachment: Attachment) {
        photoWizard.handleAttachment(attachment)
    }

    /**
     * Starts PhotoFlow again from the beginning; its result comes back through the callback
     * registered in init.
     */
    fun onAddPhotoClicked() {
        photoWizard.resetFlow()
    }


}

/*
 * The presenter's streams under the getter names its fragment calls, and its click handlers under
 * the names the fragment's listeners use.
 */
fun InsuranceDetailsPresenter.getAttachments(): ObservableList<Attachment> = attachments

fun InsuranceDetailsPresenter.getPeriods(): Observable<Optional<Int>> = periods

fun InsuranceDetailsPresenter.getAttachmentCount(): Observable<Int> = attachmentCount

fun InsuranceDetailsPresenter.getEvents(): Observable<UploadState> = events

fun InsuranceDetailsPresenter.onTypeSelected(type: InsuranceType) = selectType(type)

fun InsuranceDetailsPresenter.onAddAttachmentClick() = onAddPhotoClicked()

fun InsuranceDetailsPresenter.onAttachmentClick(attachment: Attachment) = onAttachmentClicked(attachment)

fun InsuranceDetailsPresenter.onAttachmentErrorClick(attachment: Attachment) = editAttachment(attachment)

fun InsuranceDetailsPresenter.onAttachmentRemoveClick(attachment: Attachment) = deletePhotoAttachment(attachment)

/**
 * Private properties that expose the repository's getters under property names.
 */
private val InsuranceRepository.insurancePeriods: IntArray
    get() = getInsurancePeriods()

private val InsuranceRepository.insuranceTypes: Single<List<InsuranceType>>
    get() = getInsuranceTypes()

/**
 * Uploads a local attachment by adding it to the manager, as the parts details screen does.
 */
private fun AttachmentManager.uploadAttachment(attachment: LocalAttachment): Completable = addLocalAttachment(attachment)

