/*
 * Loads the legal and support data for a settings presenter and turns it into observable flags and
 * click handlers. loadData runs from the constructor and again from onStart. It merges three
 * independent requests (app info, EULAs and privacy policies), whose success callbacks run on the
 * main thread and fill the mutable fields below, while viewState moves to LOADING and then to
 * READY or ERROR. A separate request publishes the selected vehicle's icon. The click handlers
 * read those fields, so before data arrives they do nothing, fall back, or depend on
 * supportSettings already being set.
 */
package com.ralvadex.dm.lib.legal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvitec.sdk.model.AcceptedEula;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicy;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.EulaShort;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.PrivacyPolicyShort;
import com.melvitec.sdk.model.SupportSettings;
import com.melvitec.sdk.model.WorkingDay;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter;
import com.ralvadex.dm.lib.extensions.WorkingDays;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

/**
 * viewState, getContext, getBaseActivity, getErrorHandler and addDisposables are not declared
 * here; they come from BaseSettingsPresenter.
 */
public class LegalViewModel extends BaseSettingsPresenter {
    /**
     * Each flag starts false, so the view sees no policy, no hours, closed and no phone until the
     * matching data arrives.
     */
    private final MutableStateObservable<Boolean> hasPrivacyPolicy = new MutableStateObservable<>(false);
    private final MutableStateObservable<Boolean> hasWorkingHours = new MutableStateObservable<>(false);
    private final MutableStateObservable<Boolean> isOpenNow = new MutableStateObservable<>(false);
    private final MutableStateObservable<Boolean> hasPhone = new MutableStateObservable<>(false);

    /**
     * Assigned only in applySupportSettings; updateOpenStatus and openMaps dereference it, so they
     * need app info to have loaded first.
     */
    private SupportSettings supportSettings;
    /**
     * Phone and email are taken from AppInfo itself, while the dial in openMaps uses the phone
     * from supportSettings instead.
     */
    private String phoneNumber;
    private String email;
    /**
     * Holds either AcceptedEula or Eula elements, depending on the user's role at load time (see
     * fetchEulas); it is null until the first load succeeds.
     */
    private List<Object> eulas;
    /**
     * Created without a default, so observers receive nothing until app info arrives, and then the
     * latest value on each subscribe.
     */
    private io.reactivex.subjects.BehaviorSubject<OpeningHours> openingHoursSubject = io.reactivex.subjects.BehaviorSubject.create();
    private PrivacyPolicyShort privacyPolicy;
    /**
     * Stays null for users whose role is not registered, because fetchPrivacyPolicies skips the
     * request for them.
     */
    private List<AcceptedPrivacyPolicy> privacyPolicies;
    /**
     * Starts with the no-vehicle icon, so subscribers get a value before the selection request
     * finishes.
     */
    private final io.reactivex.subjects.BehaviorSubject<VehicleIcon> uiState = io.reactivex.subjects.BehaviorSubject.createDefault(VehicleIcon.noVehicle());

    private final UserSessionManager session;
    private final MainScreenPresenter navigator;
    private final ApplicationRepositoryRx applicationRepository;
    private final GDPRRepositoryRx gdprRepository;
    private final CatalogRepository companyRepository;
    private final TokenProvider localeProvider;
    private final UserVehicleStore vehicleRepository;
    private final DateTextFormatter dateFormatter;


    /**
     * Empty selections also go through VehicleIcon.fromVehicle, including a failed fetch that
     * loadData maps to Optional.empty.
     */
    private void emitState(Optional selected) {
        uiState.onNext(VehicleIcon.fromVehicle(selected));
    }

    public LegalViewModel(
            BaseActivity activity,
            UserSessionManager session,
            MainScreenPresenter navigator,
            ApplicationRepositoryRx applicationRepository,
            GDPRRepositoryRx gdprRepository,
            CatalogRepository companyRepository,
            TokenProvider tokenProvider,
            UserVehicleStore vehicleRepository,
            DateTextFormatter dateFormatter
    ) {
        super(activity, session);
        this.session = session;
        this.navigator = navigator;
        this.applicationRepository = applicationRepository;
        this.gdprRepository = gdprRepository;
        this.companyRepository = companyRepository;
        this.localeProvider = tokenProvider;
        this.vehicleRepository = vehicleRepository;
        this.dateFormatter = dateFormatter;
        // Loading starts as soon as the object is built, and onStart triggers another full load.
        loadData();
    }

    private void applyAppInfo(AppInfo app) {
        // Must run first, because the work-day list and the summary below read the supportSettings
        // field that this call assigns.
        applySupportSettings(app.getSupport());
        // The summary is empty when there are no work days or the first day has no start time;
        // otherwise it is the zone offset of the first day's start time.
        openingHoursSubject.onNext(new OpeningHours(
                WorkScheduleFormatter.normalizeWeek(WorkingDays.toWorkDays(supportSettings.getWorkDays())),
                WorkingDays.toWorkDays(supportSettings.getWorkDays()).isEmpty() || supportSettings.getWorkDays().get(0).getStartTime() == null ? "" : dateFormatter.formatOffset(supportSettings.getWorkDays().get(0).getStartTime().getOffset())
        ));
        phoneNumber = app.getPhone();
        email = app.getEmail();
        // TextUtils.isEmpty treats null as empty, so a missing phone leaves hasPhone false.
        hasPhone.setValue(!TextUtils.isEmpty(phoneNumber));
    }

    /**
     * Registered users get their accepted EULAs (AcceptedEula items); other users get the
     * company's EULAs by its id (Eula items). The raw List type lets both kinds flow into
     * setEulas, and onEulaClicked tells them apart by the class of the first element.
     */
    private SingleSource<? extends List> fetchEulas(NationalSalesCompany nsc) {
        boolean isDmUser = session.currentRole().isRegistered();
        if (isDmUser) {
            return gdprRepository.getAcceptedEulas().map(AcceptedEulasResponse::getAcceptedEulas);
        } else {
            return gdprRepository.getEulas(nsc.getId(), true);
        }
    }

    private void setEulas(List list) {
        // Copies into a new list, replacing whatever an earlier load stored.
        this.eulas = new ArrayList(list);
    }

    private void applyPrivacyPolicy(NationalSalesCompany nsc) {
        // The null check sets hasPrivacyPolicy; a null policy also makes the fallback branch of
        // onPrivacyPolicyClicked do nothing.
        this.privacyPolicy = nsc.getActualPrivacyPolicy();
        hasPrivacyPolicy.setValue(nsc.getActualPrivacyPolicy() != null);
    }

    private void setPrivacyPolicies(AcceptedPrivacyPolicyResponse privacyPolicyResponse) {
        this.privacyPolicies = privacyPolicyResponse.getAcceptedPrivacyPolicies();
    }

    private CompletableSource fetchPrivacyPolicies(NationalSalesCompany nsc) {
        // Guests complete at once without touching privacyPolicies, which leaves
        // onPrivacyPolicyClicked to use the company's current policy.
        boolean isDmUser = session.currentRole().isRegistered();
        if (isDmUser) {
            return gdprRepository.getAcceptedPrivacyPolicies()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess(acceptedPrivacyPolicyResponse -> setPrivacyPolicies(acceptedPrivacyPolicyResponse))
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    /**
     * Runs when the merged load is subscribed, not when it finishes, so it only marks the start of
     * loading.
     */
    private void onCompanyLoaded(Disposable dh) {
        viewState.post(LoadState.LOADING);
    }

    protected void loadData() {
        Completable infoObservable = applicationRepository.getAppInfo(localeProvider.getToken())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(appInfo -> applyAppInfo(appInfo))
                .ignoreElement();

        // Loads the company and then, through fetchEulas, the EULA list that depends on it and on
        // the current role.
        Completable eulaObservable = companyRepository.getNationalSalesCompany(localeProvider.getToken())
                .flatMap(nsc -> fetchEulas(nsc))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(eulas1 -> setEulas(eulas1))
                .ignoreElement();

        // Subscribes to getNationalSalesCompany separately from the EULA chain. Because
        // doOnSuccess runs ahead of flatMapCompletable, the company's policy is stored before the
        // accepted-policies request starts.
        Completable privacyPolicyObservable = companyRepository.getNationalSalesCompany(localeProvider.getToken())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(nsc -> applyPrivacyPolicy(nsc))
                .flatMapCompletable(nsc -> fetchPrivacyPolicies(nsc));
        Disposable[] disposables = new Disposable[2];
        // mergeArray runs the three loads concurrently and completes only after all three
        // complete; the first error ends it, so some data may already be stored when ERROR is
        // posted.
        Completable loading = Completable.mergeArray(infoObservable, eulaObservable, privacyPolicyObservable)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(dh -> onCompanyLoaded(dh));
        // Adds to the base error reporting so that the view state always ends in READY or ERROR.
        ErrorReportingObserver loadObserver = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewState.post(LoadState.ERROR);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                viewState.post(LoadState.READY);
            }
        };
        loading.subscribeWith(loadObserver);
        disposables[0] = (Disposable) loadObserver;
        // A failed vehicle lookup becomes an empty selection instead of an error, so the icon
        // falls back and the screen does not fail.
        Single<Optional<UserVehicle>> selection = vehicleRepository.fetchSelection().onErrorReturnItem(Optional.empty());
        io.reactivex.observers.DisposableSingleObserver selectionObserver = SubscribeKt.singleOnSuccessAlt(this, this::emitState);
        selection.subscribeWith(selectionObserver);
        disposables[1] = (Disposable) selectionObserver;
        // Both subscriptions are handed to the base class together; each call to loadData adds two
        // more.
        addDisposables(disposables);
    }

    public void sendEmail() {
        // For example, an app name of "App" and a subject text of "Help" give "App: Help"; the
        // body is null, so no EXTRA_TEXT is added.
        composeEmail(getContext(), email, DisplayUtils2.getAppName(getContext()) + ": " + getContext().getString(StringRes.supportEmailSubject), null);
    }

    public void openMaps() {
        // Recomputes the open status from the current clock instead of trusting the last stored
        // flag. If the support line is open it dials the supportSettings phone; otherwise it
        // navigates to the unavailable route.
        updateOpenStatus();
        if (isOpenNow.getValue()) {
            DisplayUtils2.dialNumber(getContext(), supportSettings.getPhone(), null);
        } else {
            navigator.navigateFromMainScreen(ServiceLocator.carsHolder.helpAndSupportUnavailableRoute());
        }
    }

    public void onEulaClicked() {
        // Does nothing while the EULAs are unloaded or empty.
        if (eulas != null && !eulas.isEmpty()) {
            if (eulas.get(0) instanceof AcceptedEula) {
                EulaShort eula = ((AcceptedEula) eulas.get(0)).getEula();
                // A single accepted EULA that has a document opens that document directly; several
                // EULAs, or one without a document, open the accepted-EULAs list.
                if (eulas.size() == 1 && eula != null) {
                    String eulaUrl = eula.getLink();
                    navigator.navigateFromMainScreen(ServiceLocator.legalRoutes.eulaRoute(eulaUrl));
                } else {
                    navigator.navigateFromMainScreen(ServiceLocator.eulaRoutes.acceptedEulasRoute());
                }
            } else {
                // In the guest case only the first EULA's link is used; an empty or null link
                // shows a document-unavailable dialog instead.
                String eulaUrl = ((Eula) eulas.get(0)).getLink();
                if (!TextUtils.isEmpty(eulaUrl)) {
                    navigator.navigateFromMainScreen(ServiceLocator.legalRoutes.eulaRoute(eulaUrl));
                } else {
                    new IconMessageDialog(getBaseActivity(), StringRes.documentUnavailable).show();
                }
            }
        }
    }

    public void onCallClicked() {
        // A blank or unloaded phone number is ignored; otherwise the number is passed to
        // navigator.openLink as it is.
        if (!DisplayUtils2.isBlank(phoneNumber)) {
            navigator.openLink(phoneNumber);
        }
    }

    public void onPrivacyPolicyClicked() {
        // Accepted policies take priority, and the company's current policy is the fallback when
        // none are loaded, as is always the case for guests.
        if (privacyPolicies != null && !privacyPolicies.isEmpty()) {
            if (privacyPolicies.size() == 1 && privacyPolicies.get(0).getPrivacyPolicy() != null) {
                // A single accepted entry with a policy opens directly.
                navigator.navigateFromMainScreen(ServiceLocator.legalRoutes.privacyPolicyRoute(privacyPolicies.get(0).getPrivacyPolicy().getLink()));
            } else {
                // Several accepted entries, or a single entry without a policy, open the policies
                // list.
                navigator.navigateFromMainScreen(ServiceLocator.legalRoutes.privacyPoliciesRoute());
            }
        } else {
            // Nothing happens when there is no current policy or its link is blank.
            if (privacyPolicy != null && !DisplayUtils2.isBlank(privacyPolicy.getLink())) {
                navigator.navigateFromMainScreen(ServiceLocator.legalRoutes.privacyPolicyRoute(privacyPolicy.getLink()));
            }
        }
    }

    protected void composeEmail(Context context, String address, String subject, String body) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the address,
        // subject and body go in as extras.
        intent.setData(Uri.parse("mailto:"));
        // Empty or null parts are left out, so callers may pass null, as sendEmail does for the
        // body.
        if (!TextUtils.isEmpty(address)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, StringRes.noEmailApp, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected void applySupportSettings(SupportSettings settings) {
        supportSettings = settings;
        // Working hours count only when the support phone is not blank and there is at least one
        // work day; opening hours alone do not set this flag.
        hasWorkingHours.setValue(!DisplayUtils2.isBlank(settings.getPhone()) && WorkingDays.toWorkDays(supportSettings.getWorkDays()) != null && !WorkingDays.toWorkDays(supportSettings.getWorkDays()).isEmpty());
        // Refreshes isOpenNow whenever new settings arrive.
        updateOpenStatus();
    }

    @Override
    public void onStart() {
        loadData();
    }

    /**
     * Open means that today's entry, found by weekday in the schedule's own offset, has both times
     * and the current time lies in [start, end], inclusive at both ends.
     */
    protected void updateOpenStatus() {
        // The zone of the first day with opening hours is used to read the current time.
        org.threeten.bp.ZoneOffset now = null;
        // Takes the offset from the first day that has a start time, or an end time if only that
        // is set. With no times at all, the offset stays null and the status is closed.
        for (WorkingDay it : supportSettings.getWorkDays()) {
            if (it.getStartTime() != null) {
                now = it.getStartTime().getOffset();
                break;
            }
            if (it.getEndTime() != null) {
                now = it.getEndTime().getOffset();
                break;
            }
        }
        boolean isOpen = false;
        if (now != null) {
            // For example, an offset of +02:00 with the instant at 07:30 UTC gives 09:30+02:00,
            // and the weekday of that offset, which may differ from the device's local day.
            org.threeten.bp.OffsetDateTime zdtNow = org.threeten.bp.Instant.now().atOffset(now);
            org.threeten.bp.OffsetTime currentTime = zdtNow.toOffsetTime();
            org.threeten.bp.DayOfWeek currentDay = zdtNow.getDayOfWeek();
            // Only the first entry for today's weekday counts; if none matches, isOpen stays
            // false.
            for (WorkingDay day : supportSettings.getWorkDays()) {
                if (day != null && currentDay.equals(day.getDayOfWeek())) {
                    // For example, hours of 09:00–17:00 give open at exactly 09:00 and at 17:00,
                    // and closed at 17:01.
                    isOpen = day.getStartTime() != null && day.getEndTime() != null
                            && !currentTime.isBefore(day.getStartTime()) && !currentTime.isAfter(day.getEndTime());
                    break;
                }
            }
        }
        isOpenNow.setValue(isOpen);
    }

    public Observable<OpeningHours> observeOpeningHours() {
        // hide() returns a view that callers cannot cast back to the subject in order to push
        // values.
        return openingHoursSubject.hide();
    }

    public Observable<VehicleIcon> observeState() {
        return uiState.hide();
    }

    public Observable<Boolean> observeOpenNow() {
        return isOpenNow.hide();
    }

    public Observable<Boolean> observeHasWorkingHours() {
        return hasWorkingHours.hide();
    }

    public Observable<Boolean> observeHasPhone() {
        return hasPhone;
    }

    public Observable<Boolean> observeHasPrivacyPolicy() {
        return hasPrivacyPolicy.hide();
    }
}
