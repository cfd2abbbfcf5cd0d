/*
 * Shows the result screen of a parts-and-accessories request, either a new one that has not been
 * sent yet or one that is already saved. onCreateContent reads a PartsResult from the bundle into
 * args and pushes the header, vehicle, dealer, description and history into subjects. The observe
 * overrides expose those subjects to the view. args must be set by onCreateContent before
 * getHeaderLayoutId, showLoading2, setupListeners or onRetry run, because each of them branches on
 * it and reading an unset lateinit throws. Repository calls are observed on the main thread, and
 * each subscription is registered with addDisposable.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details3

import android.os.Bundle
import com.melvitec.sdk.model.AutoPartCreateRequest
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.completableSubscriber
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.w.w.a.requesttypes.RequestCategory
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField
import com.ralvadex.dm.lib.extensions.isClosed
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.base.ui.result.DealerSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.ResultContent
import com.ralvadex.dm.lib.features.requests.base.ui.result.DetailsSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderState
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultHeaderData
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestShowMenuEvent
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsResult
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RequestDetailsPresenter(
    private val dictionariesRepository: CatalogRepository,
    private val partsRepository: PartsRepository,
    private val photoWizard: PhotoFlow,
    private val analytics: Analytics,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    router: Navigator,
) : RequestResultPresenter(baseActivity, accessManager, router) {

    /**
     * Assigned once in onCreateContent; its subtype decides the header resource and which of
     * showLoading2, setupListeners and onRetry does any work.
     */
    private lateinit var args: PartsResult

    /**
     * BehaviorSubjects replay their latest value, so a view that subscribes after onCreateContent
     * still receives the current header, vehicle, dealer and description.
     */
    private val statusSubject: BehaviorSubject<RequestResultHeaderData> = BehaviorSubject.create()
    private val vehicleSubject: BehaviorSubject<UserVehicle> = BehaviorSubject.create()
    private val dealerSectionSubject: BehaviorSubject<DealerSection> = BehaviorSubject.create()
    private val descriptionSectionSubject: BehaviorSubject<ResultContent> = BehaviorSubject.create()
    /**
     * Starts with an empty list so that observeRequestStatuses emits at once for a new request,
     * where populateNewRequest never pushes any history.
     */
    private val historySubject: BehaviorSubject<List<RequestStatus>> =
        BehaviorSubject.createDefault(listOf())

    /**
     * A PublishSubject does not replay, so only subscribers present when refreshContent fires
     * receive the menu event.
     */
    private val showMenuEventSubject = PublishSubject.create<RequestShowMenuEvent>()

    override fun onCreateContent(bundle: Bundle?) {
        analytics.logEvent(StringRes.partsResultOpenEvent)

        val key = ServiceLocator.partsAccessoriesScreens.argsKey
        // A missing bundle or key fails screen creation with IllegalStateException instead of
        // leaving args unset.
        val arguments = bundle?.getSerializable(key)
            ?: throw IllegalStateException("Argument with key=$key is obligatory")

        if (arguments is PartsResult) {
            args = arguments
        } else {
            throw IllegalStateException("Argument with key=$key had to be ${PartsResult::class} instead of ${arguments::class.java}")
        }

        // args is a mutable property and cannot be smart-cast, so each branch casts it explicitly.
        when (args) {
            is PartsResult.EnrollResult -> populateNewRequest(args as PartsResult.EnrollResult)
            is PartsResult.RequestResult -> populateSavedRequest(args as PartsResult.RequestResult)
        }
    }

    /**
     * Does nothing until statusSubject holds a header. The flag is true only for an existing
     * request whose status isClosed; a new request always yields false.
     */
    override fun refreshContent() {
        // The menu flag depends on the status of an already existing request
        statusSubject.value?.let { header ->
            val state = header.requestState
            showMenuEventSubject.onNext(
                RequestShowMenuEvent(state is RequestHeaderState.ExistedRequest && state.requestStatus.isClosed())
            )
        }
    }

    private fun populateSavedRequest(args: PartsResult.RequestResult) {
        statusSubject.onNext(
            RequestResultHeaderData(
                RequestCategory.PartsAndAccessories,
                RequestHeaderState.ExistedRequest(args.status)
            )
        )
        vehicleSubject.onNext(args.vehicle)
        // The dealer's selected flag comes from args.isReselect, and a null dealer address is
        // shown as an empty string.
        dealerSectionSubject.onNext(
            DealerSection(
                DealerHolder(args.dealer, args.isReselect),
                DetailItem(
                    ServiceReminderField.Address, args.dealer.address ?: ""
                )
            )
        )
        descriptionSectionSubject.onNext(ResultContent.Data(args.description, args.attachments))
        historySubject.onNext(args.history)
    }

    private fun populateNewRequest(args: PartsResult.EnrollResult) {
        statusSubject.onNext(
            RequestResultHeaderData(
                RequestCategory.PartsAndAccessories,
                RequestHeaderState.NewRequest
            )
        )
        vehicleSubject.onNext(args.vehicle)

        // For a new request the dealer section arrives asynchronously. The Boolean from
        // isAvailable becomes the DealerHolder flag, and only a successful result reaches
        // dealerSectionSubject.
        dictionariesRepository.isAvailable()
            .map { buildDealerSection(args, it) }
            .subscribeWith(singleWithDefaults {
                dealerSectionSubject.onNext(it)
            }).also { addDisposable(it) }

        descriptionSectionSubject.onNext(ResultContent.Data(args.description, args.attachments))
    }

    private fun buildDealerSection(
        args: PartsResult.EnrollResult,
        isSelected: Boolean
    ) = DealerSection(
        DealerHolder(args.dealer, isSelected),
        DetailItem(ServiceReminderField.Address, args.dealer.address ?: "")
    )

    override fun observeHeader(): Observable<RequestResultHeaderData> = statusSubject.hide()

    /**
     * Emits a single empty Optional, so no employee is shown for this request type.
     */
    override fun observeEmployees(): Observable<Optional<EmployeeSearchItem>> =
        Observable.just(Optional.empty())

    override fun observeDealerSections(): Observable<DealerSection> = dealerSectionSubject.hide()

    override fun observeContent(): Observable<ResultContent> = descriptionSectionSubject.hide()

    /**
     * Emits one default DetailsSection and completes.
     */
    override fun observeDetails(): Observable<DetailsSection> = Observable.just(DetailsSection())

    override fun observeRequestStatuses(): Observable<List<RequestStatus>> = historySubject.hide()

    override fun onAttachmentClicked(attachment: Attachment) = photoWizard.handleAttachment(attachment)

    /**
     * Depends on args, so it must not be called before onCreateContent.
     */
    override fun getHeaderLayoutId(): Int =
        when (args) {
            is PartsResult.EnrollResult -> StringRes.partsNewRequestHeader
            is PartsResult.RequestResult -> StringRes.partsRequestHeader
        }

    override fun observeStates(): Observable<VehicleData> =
        vehicleSubject.map { VehicleData.Vehicle(it) }

    override fun observeValues(): Observable<RequestShowMenuEvent> = showMenuEventSubject.hide()

    /**
     * Only a new request is sent. The create request takes its ids and description from args, and
     * its photo list is built from each attachment's image id. The response value is dropped by
     * toCompletable. Navigation to the success screen happens only after the call completes.
     */
    override fun showLoading2() {
        when (val currentArgs = args) {
            is PartsResult.EnrollResult -> {
                analytics.logEvent(StringRes.partsResultSendEvent)
                partsRepository.createAutoPartRequest(
                    AutoPartCreateRequest().apply {
                        vehicleId = currentArgs.vehicle.id
                        dealerId = currentArgs.dealer.id
                        description = currentArgs.description
                        photoCollection = currentArgs.attachments.map { it.imageInfo.id }
                    }).toCompletable().andThen(Completable.fromAction { })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(completableSubscriber {
                        openRequestList()
                    }).also { addDisposable(it) }
            }
            else -> {}
        }
    }

    override fun setupListeners() {
        when (val currentArgs = args) {
            is PartsResult.RequestResult -> {
                // A saved request is deleted by id, and the screen closes only once the delete
                // completes.
                partsRepository.deleteAutoPartRequest(currentArgs.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(completableWithDefaults {
                        router.exit()
                    }).also { addDisposable(it) }
            }
            else -> {}
        }
    }

    override fun onRetry() {
        when (val currentArgs = args) {
            is PartsResult.RequestResult -> {
                // andThen starts the delete only after the cancel completes, so a failed cancel
                // means the delete is never attempted and the screen stays open.
                partsRepository.cancelAutoPartRequest(currentArgs.id)
                    .andThen(partsRepository.deleteAutoPartRequest(currentArgs.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(completableWithDefaults {
                        router.exit()
                    }).also { addDisposable(it) }
            }
            else -> {}
        }
    }

    /**
     * Only logs the back event; the navigation itself is not done here.
     */
    override fun onBack() {
        analytics.logEvent(StringRes.partsResultBackEvent)
    }

    /**
     * Navigates to the success screen, which is reached only from the completion of showLoading2.
     */
    private fun openRequestList() = router.navigateTo(ServiceLocator.partsAccessoriesScreens.createSuccessScreen())
}
