/*
 * Tracks the session's UserRole, which it derives from two flags (refreshing, companySelected) and
 * the selected vehicle. Each role is published through a BehaviorSubject that starts at UNKNOWN
 * and is mirrored into analytics. init sets the flags from the stored auth tokens. login runs a
 * fixed chain of fetches and then follows vehicle selection through a subscription. reset and
 * switchCompany wipe tokens, caches and push registration through clearState before they recompute
 * the role.
 */
package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyShort;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.remoteconfig.SubscriptionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.notifications.FcmTokenSource;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.payment.MembershipStatusMessenger;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class UserSessionManagerImpl implements UserSessionManager {

    /**
     * Holds the latest role. A Single returned by refreshRole emits whatever value this holds when
     * that Single is subscribed.
     */
    private final BehaviorSubject<UserRole> roleSubject;
    private final AuthRepositoryRx authRepo;
    private final UserRepositoryRx userRepo;
    private final UserVehicleStore vehicleStore;
    private final ConsentsRepositoryRx consentsRepo;
    private final ApplicationRepositoryRx appRepo;
    private final AppPreferences2 prefs;
    private final AppConfig config;
    private final InboxRepositoryRx inboxRepo;
    private final CatalogRepository catalogRepository;
    private final ShopRepositoryRx shopRepo;
    private final MembershipRepositoryRx membershipRepo;
    private final Analytics analytics;
    private final CachedVehiclesStore shopCache;
    private final SubscriptionManager subscriptions;
    private final DateTextFormatter tracker;

    /**
     * Opened by login and disposed by reset.
     */
    private Disposable subscription;

    /**
     * Set to true by login, or by init when the stored tokens are complete. reset, switchCompany
     * and a full init set it to false.
     */
    private boolean refreshing;

    /**
     * Set to true by login and switchCompany. init, reset and nextStep clear it.
     */
    private boolean companySelected;

    public UserSessionManagerImpl(AuthRepositoryRx authRepo, UserRepositoryRx userRepo, UserVehicleStore vehicleStore,
                                  ConsentsRepositoryRx consentsRepo, ApplicationRepositoryRx appRepo, AppPreferences2 prefs,
                                  AppConfig config, InboxRepositoryRx inboxRepo, CatalogRepository catalogRepository,
                                  ShopRepositoryRx shopRepo, MembershipRepositoryRx membershipRepo, Analytics analytics,
                                  CachedVehiclesStore shopCache, SubscriptionManager subscriptions, DateTextFormatter tracker) {
        this.roleSubject = BehaviorSubject.createDefault(UserRole.UNKNOWN);
        this.authRepo = authRepo;
        this.userRepo = userRepo;
        this.vehicleStore = vehicleStore;
        this.consentsRepo = consentsRepo;
        this.appRepo = appRepo;
        this.prefs = prefs;
        this.config = config;
        this.inboxRepo = inboxRepo;
        this.catalogRepository = catalogRepository;
        this.shopRepo = shopRepo;
        this.membershipRepo = membershipRepo;
        this.analytics = analytics;
        this.shopCache = shopCache;
        this.subscriptions = subscriptions;
        this.tracker = tracker;
    }

    private void trackRole(UserRole role) {
        // UNKNOWN has no case here, so pushing it leaves the analytics role property as it was.
        switch (role) {
            case ANY_USER:
            case NO_USER:
            case POTENTIAL_USER:
                analytics.setUserPropertyRes(StringRes.analyticsUserRole, StringRes.analyticsRoleGuest);
                break;
            case VERIFIED_USER:
                analytics.setUserPropertyRes(StringRes.analyticsUserRole, StringRes.analyticsRoleVerified);
                break;
            case COMPETED_USER:
                analytics.setUserPropertyRes(StringRes.analyticsUserRole, StringRes.analyticsRoleCompleted);
                break;
            case TELEMATICS_USER:
                analytics.setUserPropertyRes(StringRes.analyticsUserRole, StringRes.analyticsRoleTelematics);
                break;
            case TELEMATICS_RCC_USER:
                analytics.setUserPropertyRes(StringRes.analyticsUserRole, StringRes.analyticsRoleTelematicsRcc);
                break;
        }
    }

    /**
     * Worked cases: refreshing and companyReady with a connected vehicle that is not
     * owner-verified gives TELEMATICS_USER. The same vehicle unconnected gives COMPETED_USER, and
     * no vehicle gives VERIFIED_USER. Without refreshing the vehicle is ignored: companyReady
     * gives ANY_USER, otherwise NO_USER.
     */
    private static UserRole resolveRole(boolean refreshing, boolean companyReady, Optional<UserVehicle> vehicle) {
        final UserRole method;
        if (refreshing) {
            if (companyReady) {
                if (vehicle.isPresent()) {
                    if (vehicle.get().isConnected()) {
                        if (vehicle.get().isOwnerVerified()) {
                            method = UserRole.TELEMATICS_RCC_USER;
                        } else {
                            method = UserRole.TELEMATICS_USER;
                        }
                    } else {
                        method = UserRole.COMPETED_USER;
                    }
                } else {
                    method = UserRole.VERIFIED_USER;
                }
            } else {
                method = UserRole.POTENTIAL_USER;
            }
        } else if (companyReady) {
            method = UserRole.ANY_USER;
        } else {
            method = UserRole.NO_USER;
        }
        timber.log.Timber.d("createRole " + refreshing + " " + companyReady + " " + vehicle.isPresent() + " -> " + method);
        return method;
    }

    /**
     * companySelected is false after init, so complete tokens give POTENTIAL_USER, while
     * incomplete tokens or a failed lookup give NO_USER.
     */
    private SingleSource<UserRole> onTokensChecked(Boolean refreshing) {
        this.refreshing = refreshing;
        //We will determine what role is correct
        return refreshRole(Optional.empty());
    }

    private void applyCompany(final NationalSalesCompany company) {
        prefs.setSelectedCountry(company.getId());
        analytics.setUserProperty(StringRes.analyticsCompany, company.getName());
        analytics.setUserProperty(StringRes.analyticsUserId, null);
    }

    private SingleSource<User> ensureCompany(final NationalSalesCompany company, User user) {
        NationalSalesCompanyShort nsc = user.getNationalSalesCompany();
        // The company is written to the server only when one was given and the user has no company
        // or a different id. A null company lets the fetched user pass through unchanged.
        if (company != null && (nsc == null || !nsc.getId().equals(company.getId()))) {
            user.setNationalSalesCompany(company);
            return userRepo.updateUser(user);
        } else {
            return Single.just(user);
        }
    }

    private void trackUser(User user) {
        timber.log.Timber.d("User with id %s is logged in", user.getId());
        prefs.setUserId(user.getId());
        prefs.setLastFirstName(user.getName());
        prefs.setLastSecondName(user.getLastName());
        prefs.setPhoneNumber(user.getPhone());
        analytics.setUserProperty(StringRes.analyticsUserId, user.getId());
    }

    /**
     * The stored push token is used when there is one. Otherwise a new token is fetched through
     * FcmTokenSource and saved to preferences before it is registered.
     */
    private SingleSource<String> resolveToken(Optional<String> current) {
        if (current.isPresent()) {
            return Single.just(current.get());
        } else {
            return FcmTokenSource.fetchFcmToken()
                    .doOnSuccess(prefs::setGcmToken);
        }
    }

    private CompletableSource registerPushToken(final String token) {
        // Registers the token under the app id taken from the app config. clearState later
        // unsubscribes the stored token.
        return appRepo.subscribe(AppConfigLookup.getAppId(config), token);
    }

    private void updateMembership(MembershipStatusList statuses) {
        MembershipStatusMessenger.showMembershipStatus(analytics, statuses, tracker);
    }

    /**
     * Runs on each vehicle selection after login. Unlike refreshRole, it does not update the
     * analytics role property.
     */
    protected void onRoleChanged(Optional<UserVehicle> vehicle) {
        roleSubject.onNext(resolveRole(refreshing, companySelected, vehicle));
    }

    protected Single<UserRole> refreshRole(Optional<UserVehicle> vehicle) {
        // The role is pushed before the Single is built, so observers see it at once. The Single
        // emits it unless another push comes first.
        final UserRole role = resolveRole(refreshing, companySelected, vehicle);
        trackRole(role);
        roleSubject.onNext(role);
        return roleSubject.firstOrError();
    }

    @Override
    public Single<UserRole> reset() {
        refreshing = false;
        companySelected = false;
        if (subscription != null) {
            subscription.dispose();
        }
        // clearState() and refreshRole both run when reset is called, so UNKNOWN and then NO_USER
        // are pushed immediately. The token unsubscribe and the cache clears run only on
        // subscription, after which the Single emits the subject's value at that moment.
        return clearState().andThen(refreshRole(Optional.empty()));
    }

    @Override
    public Single<UserRole> init(boolean lastKnownAllowed) {
        timber.log.Timber.d("init ");
        // A registered role (VERIFIED_USER and above) is returned as it is, with no flag changes
        // and no token check.
        if (lastKnownAllowed && currentRole().isRegistered()) {
            return Single.just(currentRole());
        }

        refreshing = false;
        companySelected = false;

        // A token lookup error is treated as incomplete tokens, so it does not fail init.
        return authRepo.getTokens()
                .map(TokenData::isComplete)
                .onErrorReturnItem(false)
                .flatMap(this::onTokensChecked);
    }

    @Override
    public Single<UserRole> login(final NationalSalesCompany company) {
        // Both flags are set first, so every role computed during login is VERIFIED_USER or
        // higher. This includes the role the new subscription pushes right away from the current
        // selection, which is VERIFIED_USER while the selection is empty.
        refreshing = true;
        companySelected = true;

        if (company != null) {
            prefs.setSelectedCountry(company.getId());
            analytics.setUserProperty(StringRes.analyticsCompany, company.getName());
        }

        // Recompute the role whenever the selected vehicle changes
        subscription = vehicleStore.observeSelection()
                .subscribe(this::onRoleChanged, timber.log.Timber::e);

        // retry(3L) allows up to four attempts. The resulting user is saved into preferences and
        // analytics by trackUser.
        final Completable updateCompanyStep = userRepo.getUser(true)
                .retry(3L)
                .flatMap(user -> ensureCompany(company, user))
                .doOnSuccess(this::trackUser)
                .ignoreElement();

        final Completable updateSettingsStep = userRepo.getUserSettings(true)
                .ignoreElement();

        final Completable updateVehiclesSteps = vehicleStore.refreshVehicles(true)
                .retry(3L)
                .ignoreElement();

        final Completable updateConsentsSteps = consentsRepo.fetchExplicitConsents(true).ignoreElement();

        final Completable updateCatalogsStep = company != null
                ? shopRepo.getStockStatistics(company.getId(), null).ignoreElement()
                : Completable.complete();

        // The stored token is read when login is called. Registration errors are logged and
        // swallowed, so push setup never fails login.
        final Completable publishTokenStep = Single.just(Optional.ofNullable(prefs.getGcmToken()))
                .flatMap(this::resolveToken)
                .doOnSuccess(token -> timber.log.Timber.d("Current token is received"))
                .flatMapCompletable(this::registerPushToken)
                .doOnError(error -> timber.log.Timber.e(error, "Error on post subscription token"))
                .onErrorComplete();

        // The vehicle id is read when login is called, before the vehicle refresh below runs.
        // After the retries, a failure becomes an empty status list, which is still passed on to
        // MembershipStatusMessenger.
        final Completable updateMembershipStatusStep = membershipRepo.getMembershipStatus(prefs.getCurrentVehicleId(), true)
                .retry(3L)
                .onErrorReturnItem(new MembershipStatusList())
                .doOnSuccess(this::updateMembership)
                .ignoreElement();

        // The steps run one after another. An error from any step not shielded above (user,
        // settings, vehicles, consents, stock statistics, subscription sync or selection) fails
        // login. The vehicle refresh also changes the selection, which the subscription turns into
        // a role push, and fetchSelection then feeds refreshRole for the final, tracked role.
        return updateCompanyStep
                .andThen(updateSettingsStep)
                .andThen(updateVehiclesSteps)
                .andThen(updateMembershipStatusStep)
                .andThen(updateConsentsSteps)
                .andThen(publishTokenStep)
                .andThen(updateCatalogsStep)
                .andThen(subscriptions.sync())
                .andThen(vehicleStore.fetchSelection())
                .flatMap(this::refreshRole);
    }

    @Override
    public Single<SessionNextStep> nextStep() {
        // Clears companySelected, so the role is POTENTIAL_USER only when refreshing is true;
        // any other role yields RESTART.
        companySelected = false;
        // With companySelected false, the vehicle cannot affect the result. After login
        // (refreshing true) the role becomes POTENTIAL_USER and the answer is PIN_CHECK. After
        // reset or switchCompany (refreshing false) it is NO_USER and the answer is RESTART. A
        // selection error counts as no vehicle.
        return vehicleStore.fetchSelection()
                .onErrorReturnItem(Optional.empty())
                .flatMap(this::refreshRole)
                .map(r -> r == UserRole.POTENTIAL_USER ? SessionNextStep.PIN_CHECK : SessionNextStep.RESTART);
    }

    @Override
    public String getToken() {
        // This is the company id that login or switchCompany stored as the selected country.
        return prefs.getSelectedCountry();
    }

    @Override
    public Observable<UserRole> observe() {
        return roleSubject.hide();
    }

    @Override
    public Single<UserRole> switchCompany(final NationalSalesCompany company) {
        refreshing = false;
        companySelected = true;
        // clearState() pushes UNKNOWN at call time. The company is applied only after the clears
        // finish, and defer holds the role computation until then, which gives ANY_USER.
        return clearState().andThen(Completable.fromAction(() -> applyCompany(company))).andThen(Single.defer(() -> refreshRole(Optional.empty())));
    }

    @Override
    public UserRole currentRole() {
        return roleSubject.getValue();
    }

    protected Completable clearState() {
        roleSubject.onNext(UserRole.UNKNOWN);
        // The push token is read at call time and unsubscribed first, with errors ignored.
        // mergeArray then runs all the clears together, and an error from any one of them fails
        // the Completable.
        Completable removeTokenStep = prefs.getGcmToken() != null
                ? appRepo.unsubscribe(prefs.getGcmToken()).onErrorComplete()
                : Completable.complete();
        return removeTokenStep.andThen(Completable.mergeArray(
                authRepo.clearTokens(),
                userRepo.clear(),
                vehicleStore.clear(),
                appRepo.clear(),
                Completable.fromAction(shopCache::clear),
                Completable.fromAction(inboxRepo::clear),
                Completable.fromAction(catalogRepository::clear)
        ));
    }
}
