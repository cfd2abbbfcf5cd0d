/*
 * Drives the membership plan screen. On start it first looks for a payment already in process, and
 * only when there is none does it load the plan list. It publishes the plans, the membership
 * consent and the load state through BehaviorSubjects that the view observes. Previewing a plan
 * filters its features and sets the trial message; selecting a plan stores it on the payment
 * presenter, starts the payment and saves the vehicle's membership consent alongside. Separate
 * actions check the accepted EULA and the sales company privacy policy. onPlanSelected and
 * selectPlan index into the list set by a successful loadPlans.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvitec.sdk.model.AcceptedEula;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.ExplicitConsentType;
import com.melvitec.sdk.model.FeatureAvailability;
import com.melvitec.sdk.model.FeatureSelection;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelection;
import com.melvitec.sdk.model.PlanSelectionList;
import com.melvitec.sdk.model.PlansDeviceConsent;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.extensions.PlansDeviceConsentExtensionsKt;
import com.ralvadex.dm.lib.features.agreement.activities.AgreementInfoActivity;
import com.ralvadex.dm.lib.features.membership.data.exceptions.MembershipIllegalStateException;
import com.ralvadex.dm.lib.features.membership.data.exceptions.MembershipPaymentInProgressException;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MembershipPlansPresenter extends BaseViewModel {

	private final Navigator analytics;
	private final PaymentPresenter membershipRepository;
	private final StringProvider resources;
	private final GDPRRepositoryRx gdprRepository;
	private final CatalogRepository salesCompanyRepository;
	private final ConsentsRepositoryRx consentsRepository;
	private final UserVehicleStore userVehicleRepository;
	private final TokenProvider vehicleSelector;
	/**
	 * Holds only the previewed plan's features that are not UNAVAILABLE, and is replaced whole on
	 * each onPlanSelected.
	 */
	private final ObservableList<FeatureSelection> featureSelections;

	/**
	 * Emits true when the national sales company has no current privacy policy.
	 */
	private final io.reactivex.subjects.BehaviorSubject<Boolean> agreementMissingSubject;

	/**
	 * The last successfully loaded plans. Indexes passed to selectPlan and onPlanSelected refer to
	 * this list, which stays empty until loading succeeds, so any index before then is out of
	 * range.
	 */
	private List<PlanSelection> planSelections = new ArrayList<>();
	private final io.reactivex.subjects.BehaviorSubject<List<PlanSelection>> planSelectionsSubject = io.reactivex.subjects.BehaviorSubject.create();
	/**
	 * Emits false while a trial plan is previewed and true for a paid plan.
	 */
	private final io.reactivex.subjects.BehaviorSubject<Boolean> planEnabledSubject = io.reactivex.subjects.BehaviorSubject.create();
	private final io.reactivex.subjects.BehaviorSubject<String> messageSubject = io.reactivex.subjects.BehaviorSubject.create();
	private final io.reactivex.subjects.BehaviorSubject<Boolean> eulaNeededSubject = io.reactivex.subjects.BehaviorSubject.create();
	/**
	 * Starts as an empty Optional, so observeConsentPresent emits false until the plans bring a
	 * MEMBERSHIP consent.
	 */
	private final io.reactivex.subjects.BehaviorSubject<Optional<PlansDeviceConsent>> consentSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());

	public MembershipPlansPresenter(
			BaseActivity activity,
			UserSessionManager userSessionManager,
			Navigator analytics,
			PaymentPresenter membershipRepository,
			StringProvider resources,
			GDPRRepositoryRx gdprRepository,
			CatalogRepository salesCompanyRepository,
			ConsentsRepositoryRx consentsRepository,
			UserVehicleStore userVehicleRepository,
			TokenProvider vehicleSelector
	) {
		super(activity, userSessionManager);
		this.analytics = analytics;
		this.membershipRepository = membershipRepository;
		this.resources = resources;
		this.agreementMissingSubject = io.reactivex.subjects.BehaviorSubject.create();
		this.gdprRepository = gdprRepository;
		this.salesCompanyRepository = salesCompanyRepository;
		this.consentsRepository = consentsRepository;
		this.userVehicleRepository = userVehicleRepository;
		this.vehicleSelector = vehicleSelector;
		this.featureSelections = new ObservableList<>();
	}

	public void start() {
		loadPlans();
	}

	public Observable<List<PlanSelection>> observePlans() {
		return planSelectionsSubject.hide();
	}

	public Observable<String> observeMessage() {
		return messageSubject.hide();
	}

	public Observable<LoadState> observeViewState() {
		return viewState.getSubject().hide();
	}

	public Observable<Boolean> observePlanEnabled() {
		return planEnabledSubject.hide();
	}

	public Observable<Boolean> observeAgreementMissing() {
		return agreementMissingSubject.hide();
	}

	public Observable<Boolean> observeEulaNeeded() {
		return eulaNeededSubject.hide();
	}

	public Observable<Boolean> observeConsentSelected() {
		// True only when a membership consent is loaded and its value is set. setConsent changes
		// the held object without a new emission, so this reflects the value at the latest
		// emission.
		return consentSubject.map(consent -> consent.isPresent() && consent.get().getValue());
	}

	public Observable<Boolean> observeConsentPresent() {
		return consentSubject.map(Optional::isPresent);
	}

	public ObservableList<FeatureSelection> getFeatureSelections() {
		return featureSelections;
	}

	protected void loadPlans() {
		// Fetches in-process payments and shows LOADING on subscribe. If a payment is pending it
		// diverts to an error; otherwise it fetches the plans and rejects a disabled membership or
		// an empty plan list.
		io.reactivex.Single<PlanSelectionList> plans = membershipRepository.getPayments(PaymentStatus.IN_PROCESS)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnSubscribe(this::showState)
				.flatMap(this::resumePendingPayment)
				.flatMap(plansResponse -> {
					// Example: membership is enabled but items is empty, so this fails with
					// MembershipIllegalStateException, the view goes EMPTY and the screen is
					// replaced by the plans-fail key.
					if (plansResponse.getIsMembershipEnabled() && plansResponse.getItems() != null && !plansResponse.getItems().isEmpty()) {
						return io.reactivex.Single.just(plansResponse);
					}
					return io.reactivex.Single.error(MembershipIllegalStateException::new);
				})
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ErrorForwardingSingleObserver<PlanSelectionList> o = new ErrorForwardingSingleObserver<PlanSelectionList>(
				getBaseActivity(),
				getUserSessionManager()
		) {

			// Every error leaves the view EMPTY after the base handling; only the two membership
			// exceptions also replace the screen.
			@Override
			public void handleError(Throwable e) {
				super.handleError(e);
				viewState.setState(LoadState.EMPTY);
				if (e instanceof MembershipIllegalStateException) {
					analytics.replaceScreen("KEY_MEMBERSHIP_PLANS_FAIL");
				} else if (e instanceof MembershipPaymentInProgressException) {
					analytics.replaceScreen("KEY_MEMBERSHIP_PAYMENT_PROCESS");
				}
			}

			@Override
			public void onSuccess(PlanSelectionList plans) {
				super.onSuccess(plans);
				// The list is stored before it is published because onNext delivers synchronously.
				// A subscriber that calls onPlanSelected during the emission therefore already
				// indexes the new list.
				planSelections = plans.getItems();
				planSelectionsSubject.onNext(plans.getItems());
				// Only the first consent named MEMBERSHIP is published. If there is none,
				// consentSubject keeps its earlier value, which is empty on the first load.
				for (PlansDeviceConsent consent : plans.getDeviceConsents()) {
					if (consent.getName() == ExplicitConsentType.MEMBERSHIP) {
						consentSubject.onNext(Optional.of(consent));
						break;
					}
				}
				// READY is set only after the plans and the consent are published.
				viewState.setState(LoadState.READY);
			}
		};
		plans.subscribeWith(o);
		// The observer is registered as a disposable so the subscription is cleared together with
		// the view model.
		addDisposable(o);
	}


	private void showState(Disposable disposable) {
		viewState.setState(LoadState.LOADING);
	}

	/**
	 * With no in-process payments the flow continues to the plan list. Otherwise the first pending
	 * payment's id and status are stored on membershipRepository as the current start response,
	 * and the flow fails with MembershipPaymentInProgressException, which handleError turns into
	 * the payment-process screen.
	 */
	private io.reactivex.SingleSource<PlanSelectionList> resumePendingPayment(List<Payment> plans) {
		if (plans.isEmpty()) return membershipRepository.getPlanSelections();
		final Payment pendingPayment = plans.get(0);

		PaymentStartResponse paymentResponse = new PaymentStartResponse();
		paymentResponse.setId(pendingPayment.getId());
		paymentResponse.setStatus(pendingPayment.getStatus());
		membershipRepository.setPaymentStartResponse(paymentResponse);

		return io.reactivex.Single.error(MembershipPaymentInProgressException::new);
	}

	protected void updateFeatures(List<FeatureSelection> features) {
		List<FeatureSelection> enabledFeatures = new ArrayList<>();
		// Example: three features with one UNAVAILABLE leave two in featureSelections; LIMITED or
		// other non-UNAVAILABLE values are kept.
		for (FeatureSelection feature : features) {
			if (feature.getAvailability() != FeatureAvailability.UNAVAILABLE)
				enabledFeatures.add(feature);
		}
		featureSelections.setItems(enabledFeatures);
	}

	public void selectPlan(int index) {
		// The plan must be stored before startPayment, because membershipRepository.startPayment
		// works from the stored selection.
		membershipRepository.setPlanSelection(planSelections.get(index));
		startPayment();
	}

	protected void startPayment() {
		// The consent save runs on its own subscription. It neither waits for nor affects the
		// payment result, and its errors are only logged.
		subscribeVehicleConsent();
		io.reactivex.Single<PaymentStartResponse> startPayment = membershipRepository.startPayment().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ProgressSingleObserver singleObserver = new ProgressSingleObserver<PaymentStartResponse>(getBaseActivity(), getUserSessionManager()) {
			@Override
			public void handleError(Throwable e) {
				super.handleError(e);
			}

			@Override
			public void onSuccess(PaymentStartResponse startPaymentResponse) {
				super.onSuccess(startPaymentResponse);
				handlePaymentResponse(startPaymentResponse);
			}
		};
		startPayment.subscribeWith(singleObserver);
		addDisposable(singleObserver);
	}

	/**
	 * Each terminal or pending status replaces the screen with its own key, and any other status
	 * does nothing. For IN_PROCESS with a non-empty payment URL, an ACTION_VIEW intent hands the
	 * URL to whatever app handles it.
	 */
	protected void handlePaymentResponse(PaymentStartResponse response) {
		if (response.getStatus() == PaymentStatus.FAILED) {
			analytics.replaceScreen("KEY_MEMBERSHIP_PAYMENT_FAIL");
		} else if (response.getStatus() == PaymentStatus.SUCCEEDED) {
			analytics.replaceScreen("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
		} else if (response.getStatus() == PaymentStatus.IN_PROCESS) {
			analytics.replaceScreen("KEY_MEMBERSHIP_PAYMENT_PROCESS");
			if (!TextUtils.isEmpty(response.getPaymentUrl())) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(response.getPaymentUrl()));
				getBaseActivity().startActivity(intent);
			}
		}
	}

	/**
	 * Previews a plan without paying for it. Example: a trial plan with a non-null trial-days
	 * value gives planEnabled false and the days-left message; a trial plan without that value
	 * gives the trial message; a paid plan gives planEnabled true and the paid-plan message.
	 */
	public void onPlanSelected(int index) {
		PlanSelection selectedPlan = planSelections.get(index);
		updateFeatures(selectedPlan.getFeatures());
		boolean isTrial = selectedPlan.getIsTrial();
		boolean daysLeft = isTrial && selectedPlan.getTrialDaysLeft() != null;
		planEnabledSubject.onNext(!isTrial);
		if (daysLeft) {
			messageSubject.onNext(resources.getString(StringRes.membership_trial_days_left));
		} else if (isTrial) {
			messageSubject.onNext(resources.getString(StringRes.membership_trial));
		} else {
			messageSubject.onNext(resources.getString(StringRes.membership_paid_plan));
		}
	}

	/**
	 * Only the first accepted EULA is checked. If it has an EULA, navigation goes to the EULA info
	 * screen with its link; an empty list or a null EULA emits eulaNeeded true instead.
	 */
	public void checkEula() {
		io.reactivex.Single<List<AcceptedEula>> acceptedEulas = gdprRepository.getAcceptedEulas()
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.map(AcceptedEulasResponse::getEulas);
		ProgressSingleObserver singleObserver = new ProgressSingleObserver<List<AcceptedEula>>(getBaseActivity(), getUserSessionManager()) {

			@Override
			public void onSuccess(List<AcceptedEula> eulas) {
				super.onSuccess(eulas);
				if (!eulas.isEmpty() && eulas.get(0).getEula() != null) {
					String eula = eulas.get(0).getEula().getLink();
					analytics.navigateTo(ServiceLocator.bundleCodec.eulaAgreementInfo(eula));
				} else {
					eulaNeededSubject.onNext(true);
				}
			}
		};
		acceptedEulas.subscribeWith(singleObserver);
		addDisposable(singleObserver);
	}

	/**
	 * Loads the national sales company for the current token on the IO scheduler and handles the
	 * result on the main thread. A present privacy policy opens AgreementInfoActivity with its
	 * link; otherwise agreementMissing emits true.
	 */
	public void checkAgreement() {
		io.reactivex.Single<NationalSalesCompany> company = salesCompanyRepository.getNationalSalesCompany(vehicleSelector.getToken())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ProgressSingleObserver singleObserver = new ProgressSingleObserver<NationalSalesCompany>(getBaseActivity(), getUserSessionManager()) {
			@Override
			public void onSuccess(NationalSalesCompany t) {
				super.onSuccess(t);
				if (t.getActualPrivacyPolicy() != null) {
					getActivity().startActivity(AgreementInfoActivity.createPrivacyPolicyIntent(getContext(), t.getActualPrivacyPolicy().getLink()));
				} else {
					agreementMissingSubject.onNext(true);
				}
			}
		};
		company.subscribeWith(singleObserver);
		addDisposable(singleObserver);
	}

	/**
	 * Does nothing when no consent has been loaded. The change is made on the consent object
	 * itself, and that object is what createConsentCompletable later sends.
	 */
	public void setConsent(boolean checked) {
		Optional<PlansDeviceConsent> consent = consentSubject.getValue();
		if (consent != null && consent.isPresent()) {
			consent.get().setValue(checked);
		}
	}

	private void subscribeVehicleConsent() {
		// Takes the current vehicle selection and turns it into a consent save. Success is ignored
		// and failures are logged through Timber.
		userVehicleRepository.fetchSelection().flatMapCompletable(this::createConsentCompletable)
				.subscribe(() -> {
				}, timber.log.Timber::e);
	}

	/**
	 * Completes without saving when no vehicle is selected, when the vehicle has no membership id,
	 * or when no consent is loaded. Otherwise it saves the consent converted to device consent
	 * edits keyed by the membership id, passing null for the other two arguments.
	 */
	private CompletableSource createConsentCompletable(Optional<UserVehicle> notOptionalVehicle) {
		if (!notOptionalVehicle.isPresent()) {
			return Completable.complete();
		}
		UserVehicle vehicle = notOptionalVehicle.get();
		Optional<PlansDeviceConsent> notOptionalConsent = consentSubject.getValue();
		if (vehicle.getMembershipId() == null || notOptionalConsent == null || !notOptionalConsent.isPresent()) {
			return Completable.complete();
		}
		return consentsRepository.saveConsents(null,
				PlansDeviceConsentExtensionsKt.toDeviceConsentEdits(notOptionalConsent.get(), vehicle.getMembershipId()),
				null);
	}
}
