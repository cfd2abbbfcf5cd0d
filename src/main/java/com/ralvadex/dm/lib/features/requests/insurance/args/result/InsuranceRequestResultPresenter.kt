/*
 * Shows the summary screen for an insurance request, either a draft about to be submitted
 * (EnrollStep) or a request that already exists (ExistingRequestStep). onCreateContent reads the
 * step from the bundle and pushes header, vehicle, dealer, details, attachments and history into
 * BehaviorSubjects, and the observe methods expose these so that a view subscribing later still
 * gets the latest values. The overridden base hooks act according to the step: showLoading2
 * submits a draft, onRetry cancels and then deletes an existing request, and setupListeners
 * deletes it; for the other step each of them does nothing. onCreateContent must run before any
 * method that reads args.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.result

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.InsuranceCreateRequest
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.CompleteAction
import com.ralvadex.dm.lib.rx.callbacks.SuccessAction
import com.ralvadex.dm.lib.rx.callbacks.maybeWithCallbacks
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacksAlt
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.extensions.isClosed
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.w.w.a.requesttypes.RequestCategory
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField.Address
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField.DuePeriod
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField.TypeOfInsurance
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.base.ui.result.DealerSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.ResultContent
import com.ralvadex.dm.lib.features.requests.base.ui.result.ResultContent.Data
import com.ralvadex.dm.lib.features.requests.base.ui.result.DetailsSection
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderState.ExistedRequest
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderState.NewRequest
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultHeaderData
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestShowMenuEvent
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceStep
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InsuranceRequestResultPresenter(baseActivity: BaseActivity,
                                      accessManager: UserSessionManager,
                                      router: Navigator,
                                      private val vanillaDictionariesRepository: CatalogRepository,
                                      private val vanillaDealersRepository: DealersInteractor,
                                      private val insuranceRepository: InsuranceRepository,
                                      private val photoWizard: PhotoFlow) : RequestResultPresenter(baseActivity, accessManager, router) {

	/**
	 * Assigned only in onCreateContent; every hook below branches on it, so calling them earlier
	 * throws.
	 */
	private lateinit var args: InsuranceStep

	/**
	 * These subjects replay their last value to new subscribers. History starts as an empty list
	 * because populateFromDraft never sets it.
	 */
	private val statusSubject = BehaviorSubject.create<RequestResultHeaderData>()
	private val vehicleSubject = BehaviorSubject.create<UserVehicle>()
	private val dealerSectionSubject = BehaviorSubject.create<DealerSection>()
	private val detailsSectionSubject = BehaviorSubject.create<DetailsSection>()
	private val descriptionSectionSubject = BehaviorSubject.create<ResultContent>()
	private val historySubject = BehaviorSubject.createDefault<List<RequestStatus>>(emptyList())
	/**
	 * Menu events are not replayed; only observers subscribed at the moment refreshContent emits
	 * will receive them.
	 */
	private val showMenuEventSubject = PublishSubject.create<RequestShowMenuEvent>()

	override fun observeHeader(): Observable<RequestResultHeaderData> = statusSubject.hide()
	/**
	 * Each vehicle emitted is wrapped in VehicleData.Vehicle; no other VehicleData variant is
	 * produced here.
	 */
	override fun observeStates(): Observable<VehicleData> = vehicleSubject.map { VehicleData.Vehicle(it) }
	override fun observeDetails(): Observable<DetailsSection> = detailsSectionSubject.hide()
	override fun observeDealerSections(): Observable<DealerSection> = dealerSectionSubject.hide()
	override fun observeContent(): Observable<ResultContent> = descriptionSectionSubject.hide()
	override fun observeRequestStatuses(): Observable<List<RequestStatus>> = historySubject.hide()
	/**
	 * Employees are always reported as absent for insurance requests.
	 */
	override fun observeEmployees(): Observable<Optional<EmployeeSearchItem>> = Observable.just(Optional.empty())
	override fun observeValues(): Observable<RequestShowMenuEvent> = showMenuEventSubject.hide()

	override fun onCreateContent(bundle: Bundle?) {
		val key = ServiceLocator.insuranceScreens.argsKey

		val serializable = bundle?.getSerializable(key)
			?: throw IllegalStateException("Argument with key=$key is obligatory")

		if (serializable !is InsuranceStep) {
			throw IllegalStateException("Argument with key=${key} had to be ${InsuranceStep::class} instead of ${serializable.javaClass}")
		}

		args = serializable
		// args is a lateinit member property, so it cannot be smart-cast, which is why each branch
		// casts it explicitly.
		when (args) {
			is InsuranceStep.EnrollStep -> populateFromDraft(args as InsuranceStep.EnrollStep)
			is InsuranceStep.ExistingRequestStep -> populateFromRequest(args as InsuranceStep.ExistingRequestStep)
		}
	}

	override fun refreshContent() {
		// Does nothing until a header has been published. For an ExistedRequest, closed comes from
		// its status; for a new request it is false.
		statusSubject.value?.let {
			val closed = when (val state = it.requestState) {
				is ExistedRequest -> state.requestStatus.isClosed()
				else -> false
			}
			showMenuEventSubject.onNext(RequestShowMenuEvent(closed))
		}
	}

	override fun getHeaderLayoutId(): Int {
		return when (args) {
			is InsuranceStep.ExistingRequestStep -> StringRes.insurance_request_header
			is InsuranceStep.EnrollStep -> StringRes.insurance_new_request_header
		}
	}

	/**
	 * Only drafts are submitted. The create request copies the vehicle and dealer ids, the period,
	 * the vehicle's brand id and the type id, and the attachments are reduced to their image ids.
	 */
	override fun showLoading2() {
		when (val currentArgs = args) {
			is InsuranceStep.EnrollStep -> {
				val request = InsuranceCreateRequest()
				request.vehicleId = currentArgs.vehicle.id
				request.dealerId = currentArgs.dealer.id
				request.months = currentArgs.periodInMonth
				request.brandId = currentArgs.vehicle.model.getBrandId()
				request.insuranceType = currentArgs.type.getId()
				request.photoCollection = currentArgs.attachments.map { it.imageInfo.id }
				// The server response is discarded. The dealers refresh runs only after creation
				// completes, and navigation to the success screen happens only if both steps
				// complete.
				val completable = insuranceRepository.createInsuranceRequest(request)
					.ignoreElement()
					.andThen(Completable.fromAction { vanillaDealersRepository.refresh() })
					.observeOn(AndroidSchedulers.mainThread())
				val observer = maybeWithCallbacks(onComplete = CompleteAction {
					router.navigateTo(ServiceLocator.insuranceScreens.openSuccess())
				})
				completable.subscribe(observer)
				addDisposable(observer)
			}
			else -> {
			}
		}
	}

	override fun onAttachmentClicked(attachment: Attachment) {
		photoWizard.handleAttachment(attachment)
	}

	/**
	 * The request is cancelled first, and delete is subscribed only after cancel completes. A
	 * failure at either step stops the chain, so router.exit is not reached.
	 */
	override fun onRetry() {
		when (val currentArgs = args) {
			is InsuranceStep.ExistingRequestStep -> {
				val completable = insuranceRepository.cancelInsuranceRequest(currentArgs.requestId)
					.andThen(insuranceRepository.deleteInsuranceRequest(currentArgs.requestId))
					.observeOn(AndroidSchedulers.mainThread())
				val observer = maybeWithCallbacks(onComplete = CompleteAction {
					router.exit()
				})
				completable.subscribe(observer)
				addDisposable(observer)
			}
			else -> {}
		}
	}

	/**
	 * Unlike onRetry, this deletes the request directly without cancelling it first, then leaves
	 * the screen on completion.
	 */
	override fun setupListeners() {
		when (val currentArgs = args) {
			is InsuranceStep.ExistingRequestStep -> {
				val completable = insuranceRepository.deleteInsuranceRequest(currentArgs.requestId)
					.observeOn(AndroidSchedulers.mainThread())
				val observer = maybeWithCallbacks(onComplete = CompleteAction {
					router.exit()
				})
				completable.subscribe(observer)
				addDisposable(observer)
			}
			else -> {}
		}
	}

	/**
	 * An existing request fills every section synchronously, including history. A null attachments
	 * list becomes empty and a null dealer address becomes an empty string.
	 */
	private fun populateFromRequest(step: InsuranceStep.ExistingRequestStep) {
		statusSubject.onNext(RequestResultHeaderData(RequestCategory.Insurance, ExistedRequest(step.status)))
		vehicleSubject.onNext(step.vehicle)
		// The dealer holder receives the step's isSingleBrand flag, whereas the draft path uses
		// the result of the catalog availability check instead.
		dealerSectionSubject.onNext(DealerSection(DealerHolder(step.dealer, step.isSingleBrand),
			DetailItem(Address, step.dealer.address.orEmpty())))
		detailsSectionSubject.onNext(DetailsSection(
			DetailItem(DuePeriod, step.periodInMonth),
			DetailItem(TypeOfInsurance, step.type)))
		descriptionSectionSubject.onNext(Data(null, step.attachments.orEmpty()))
		historySubject.onNext(step.history)
	}

	/**
	 * The header, vehicle, details and attachments are set at once, while the dealer section waits
	 * for the isAvailable result, so it can arrive after the other sections.
	 */
	private fun populateFromDraft(step: InsuranceStep.EnrollStep) {
		statusSubject.onNext(RequestResultHeaderData(RequestCategory.Insurance, NewRequest))
		vehicleSubject.onNext(step.vehicle)
		// No schedulers are set on this chain, so the dealer section is emitted on whatever thread
		// isAvailable delivers its result.
		val dealerSection = vanillaDictionariesRepository.isAvailable().map { from(step, it) }
		val observer = singleWithCallbacksAlt(onSuccess = SuccessAction<DealerSection> {
			dealerSectionSubject.onNext(it)
		})
		dealerSection.subscribe(observer)
		addDisposable(observer)
		detailsSectionSubject.onNext(DetailsSection(
			DetailItem(DuePeriod, step.periodInMonth),
			DetailItem(TypeOfInsurance, step.type)))
		descriptionSectionSubject.onNext(Data(null, step.attachments))
	}

	/**
	 * Builds the dealer section for a draft: the Boolean becomes the DealerHolder's second
	 * argument, and a missing address becomes an empty string.
	 */
	private fun from(args: InsuranceStep.EnrollStep, flag: Boolean) = DealerSection(DealerHolder(args.dealer, flag),
		DetailItem(Address, args.dealer.address.orEmpty()))
}
