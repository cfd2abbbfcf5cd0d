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
import com.ralvadex.dm.lib.collections.ObservableList;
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

import g.a.b;
import g.a.b0.c_2;
import g.a.f_2;
import g.a.o;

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
	private final ObservableList<FeatureSelection> featureSelections;

	private final g.a.j0.a<Boolean> agreementMissingSubject;

	private List<PlanSelection> planSelections = new ArrayList<>();
	private final g.a.j0.a<List<PlanSelection>> planSelectionsSubject = g.a.j0.a.U0();
	private final g.a.j0.a<Boolean> planEnabledSubject = g.a.j0.a.U0();
	private final g.a.j0.a<String> messageSubject = g.a.j0.a.U0();
	private final g.a.j0.a<Boolean> eulaNeededSubject = g.a.j0.a.U0();
	private final g.a.j0.a<Optional<PlansDeviceConsent>> consentSubject = g.a.j0.a.V0(Optional.empty());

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
		this.agreementMissingSubject = g.a.j0.a.U0();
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

	public o<List<PlanSelection>> observePlans() {
		return planSelectionsSubject.f0();
	}

	public o<String> observeMessage() {
		return messageSubject.f0();
	}

	public o<LoadState> observeViewState() {
		return viewState.getSubject().f0();
	}

	public o<Boolean> observePlanEnabled() {
		return planEnabledSubject.f0();
	}

	public o<Boolean> observeAgreementMissing() {
		return agreementMissingSubject.f0();
	}

	public o<Boolean> observeEulaNeeded() {
		return eulaNeededSubject.f0();
	}

	public o<Boolean> observeConsentSelected() {
		return consentSubject.k0(consent -> consent.isPresent() && consent.get().getValue());
	}

	public o<Boolean> observeConsentPresent() {
		return consentSubject.k0(Optional::isPresent);
	}

	public ObservableList<FeatureSelection> getFeatureSelections() {
		return featureSelections;
	}

	protected void loadPlans() {
		// A pending IN_PROCESS payment short-circuits the chain with
		// MembershipPaymentInProgressException, so plans are only fetched when no payment is in
		// progress.
		g.a.v<PlanSelectionList> plans = membershipRepository.getPayments(PaymentStatus.IN_PROCESS)
				.B(g.a.a0.c.a.a())
				.n(this::showState)
				.s(this::resumePendingPayment)
				.s(plansResponse -> {
					// Membership disabled, a null item list or an empty one all end as
					// MembershipIllegalStateException, which the error handler maps to the EMPTY
					// state and a plans-failure event.
					if (plansResponse.getIsMembershipEnabled() && plansResponse.getItems() != null && !plansResponse.getItems().isEmpty()) {
						return g.a.v.x(plansResponse);
					}
					return g.a.v.q(MembershipIllegalStateException::new);
				})
				.B(g.a.a0.c.a.a());
		// Errors always leave the screen EMPTY; only the two membership exceptions raise an
		// analytics event, any other error just goes to the base handler.
		ErrorForwardingSingleObserver<PlanSelectionList> o = new ErrorForwardingSingleObserver<PlanSelectionList>(
				getBaseActivity(),
				getUserSessionManager()
		) {

			@Override
			public void handleError(Throwable e) {
				super.handleError(e);
				viewState.setState(LoadState.EMPTY);
				if (e instanceof MembershipIllegalStateException) {
					analytics.l("KEY_MEMBERSHIP_PLANS_FAIL");
				} else if (e instanceof MembershipPaymentInProgressException) {
					analytics.l("KEY_MEMBERSHIP_PAYMENT_PROCESS");
				}
			}

			@Override
			public void onSuccess(PlanSelectionList plans) {
				super.onSuccess(plans);
				// planSelections must be set here before any index-based call; selectPlan and
				// onPlanSelected read from it and throw on an index outside the received list.
				planSelections = plans.getItems();
				planSelectionsSubject.e(plans.getItems());
				// Only the first consent of type MEMBERSHIP is published; if none matches,
				// consentSubject keeps its initial empty Optional and the consent checkbox stays
				// hidden.
				for (PlansDeviceConsent consent : plans.getDeviceConsents()) {
					if (consent.getName() == ExplicitConsentType.MEMBERSHIP) {
						consentSubject.e(Optional.of(consent));
						break;
					}
				}
				viewState.setState(LoadState.READY);
			}
		};
		plans.O(o);
		addDisposable(o);
	}


	/**
	 * Runs on subscription, so LOADING is shown before the payments request starts.
	 */
	private void showState(c_2 disposable) {
		viewState.setState(LoadState.LOADING);
	}

	/**
	 * Only the first in-process payment is resumed; its id and status are stored so the payment
	 * flow can continue it, then the error stops plan loading.
	 */
	private g.a.z<PlanSelectionList> resumePendingPayment(List<Payment> plans) {
		if (plans.isEmpty()) return membershipRepository.getPlanSelections();
		final Payment pendingPayment = plans.get(0);

		PaymentStartResponse paymentResponse = new PaymentStartResponse();
		paymentResponse.setId(pendingPayment.getId());
		paymentResponse.setStatus(pendingPayment.getStatus());
		membershipRepository.setPaymentStartResponse(paymentResponse);

		return g.a.v.q(MembershipPaymentInProgressException::new);
	}

	/**
	 * Features marked UNAVAILABLE are dropped; every other availability value is shown.
	 */
	protected void updateFeatures(List<FeatureSelection> features) {
		List<FeatureSelection> enabledFeatures = new ArrayList<>();
		for (FeatureSelection feature : features) {
			if (feature.getAvailability() != FeatureAvailability.UNAVAILABLE)
				enabledFeatures.add(feature);
		}
		featureSelections.setItems(enabledFeatures);
	}

	public void selectPlan(int index) {
		membershipRepository.setPlanSelection(planSelections.get(index));
		startPayment();
	}

	protected void startPayment() {
		// Saving the consent is fired separately and is not awaited, so the payment request does
		// not depend on its result; its errors are only logged.
		subscribeVehicleConsent();
		g.a.v<PaymentStartResponse> startPayment = membershipRepository.startPayment().B(g.a.a0.c.a.a());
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
		startPayment.O(singleObserver);
		addDisposable(singleObserver);
	}

	/**
	 * Statuses other than FAILED, SUCCEEDED and IN_PROCESS are ignored; for IN_PROCESS the browser
	 * opens only when a payment URL is given.
	 */
	protected void handlePaymentResponse(PaymentStartResponse response) {
		if (response.getStatus() == PaymentStatus.FAILED) {
			analytics.l("KEY_MEMBERSHIP_PAYMENT_FAIL");
		} else if (response.getStatus() == PaymentStatus.SUCCEEDED) {
			analytics.l("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
		} else if (response.getStatus() == PaymentStatus.IN_PROCESS) {
			analytics.l("KEY_MEMBERSHIP_PAYMENT_PROCESS");
			if (!TextUtils.isEmpty(response.getPaymentUrl())) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(response.getPaymentUrl()));
				getBaseActivity().startActivity(intent);
			}
		}
	}

	public void onPlanSelected(int index) {
		PlanSelection selectedPlan = planSelections.get(index);
		updateFeatures(selectedPlan.getFeatures());
		boolean isTrial = selectedPlan.getIsTrial();
		// True only for a trial that reports a day count, which selects the days-left message over
		// the plain trial one.
		boolean daysLeft = isTrial && selectedPlan.getTrialDaysLeft() != null;
		// Trial plans cannot be bought, so the plan action is disabled for them.
		planEnabledSubject.e(!isTrial);
		if (daysLeft) {
			messageSubject.e(resources.getString(StringRes.membership_trial_days_left));
		} else if (isTrial) {
			messageSubject.e(resources.getString(StringRes.membership_trial));
		} else {
			messageSubject.e(resources.getString(StringRes.membership_paid_plan));
		}
	}

	public void checkEula() {
		g.a.v<List<AcceptedEula>> acceptedEulas = gdprRepository.getAcceptedEulas()
				.B(g.a.a0.c.a.a())
				.y(AcceptedEulasResponse::getEulas);
		ProgressSingleObserver singleObserver = new ProgressSingleObserver<List<AcceptedEula>>(getBaseActivity(), getUserSessionManager()) {

			@Override
			public void onSuccess(List<AcceptedEula> eulas) {
				super.onSuccess(eulas);
				// Only the first accepted EULA is opened; an empty list or one without a EULA asks
				// the view to show that a EULA is needed.
				if (!eulas.isEmpty() && eulas.get(0).getEula() != null) {
					String eula = eulas.get(0).getEula().getId();
					analytics.navigateTo(ServiceLocator.bundleCodec.createScreen(eula));
				} else {
					eulaNeededSubject.e(true);
				}
			}
		};
		acceptedEulas.O(singleObserver);
		addDisposable(singleObserver);
	}

	public void checkAgreement() {
		// The company lookup runs on the I/O scheduler and its result is delivered on the main
		// thread.
		g.a.v<NationalSalesCompany> company = salesCompanyRepository.getNationalSalesCompany(vehicleSelector.getToken())
				.N(g.a.i0.a.b())
				.B(g.a.a0.c.a.a());
		ProgressSingleObserver singleObserver = new ProgressSingleObserver<NationalSalesCompany>(getBaseActivity(), getUserSessionManager()) {
			@Override
			public void onSuccess(NationalSalesCompany t) {
				super.onSuccess(t);
				if (t.getActualPrivacyPolicy() != null) {
					getActivity().startActivity(AgreementInfoActivity.createPrivacyPolicyIntent(getContext(), t.getActualPrivacyPolicy().getId()));
				} else {
					agreementMissingSubject.e(true);
				}
			}
		};
		company.O(singleObserver);
		addDisposable(singleObserver);
	}

	/**
	 * The consent object inside the subject is changed in place, so no new value is emitted and
	 * observers of the selected state are not told; the change is read later by
	 * createConsentCompletable.
	 */
	public void setConsent(boolean checked) {
		Optional<PlansDeviceConsent> consent = consentSubject.W0();
		if (consent != null && consent.isPresent()) {
			consent.get().setValue(checked);
		}
	}

	private void subscribeVehicleConsent() {
		userVehicleRepository.fetchSelection().t(this::createConsentCompletable)
				.F(() -> {
				}, m.a.a::e);
	}

	/**
	 * Completes without saving when no vehicle is selected, the vehicle has no membership id, or
	 * no membership consent was loaded.
	 */
	private f_2 createConsentCompletable(Optional<UserVehicle> notOptionalVehicle) {
		if (!notOptionalVehicle.isPresent()) {
			return b.h();
		}
		UserVehicle vehicle = notOptionalVehicle.get();
		Optional<PlansDeviceConsent> notOptionalConsent = consentSubject.W0();
		if (vehicle.getMembershipId() == null || notOptionalConsent == null || !notOptionalConsent.isPresent()) {
			return b.h();
		}
		return consentsRepository.saveConsents(null,
				PlansDeviceConsentExtensionsKt.toDeviceConsentEdits(notOptionalConsent.get(), vehicle.getMembershipId()),
				null);
	}
}
