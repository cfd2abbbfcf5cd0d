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
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.subscriptions.manager.SubscriptionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.notifications.FcmTokenSource;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.payment.MembershipStatusMessenger;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import g.a.b;
import g.a.b0.c_2;
import g.a.f_2;
import g.a.j0.a;
import g.a.o;
import g.a.v;
import g.a.z;

public class UserSessionManagerImpl implements UserSessionManager {

    /**
     * Holds the latest role; starts at UNKNOWN so currentRole() is never null.
     */
    private final a<UserRole> roleSubject;
    private final AuthRepositoryRx authRepo;
    private final UserRepositoryRx userRepo;
    private final UserVehicleStore vehicleStore;
    private final ConsentsRepositoryRx consentsRepo;
    private final ApplicationRepositoryRx appRepo;
    private final AppPreferences2 prefs;
    private final AppConfig config;
    private final InboxRepositoryRx inboxRepo;
    private final CatalogRepository cacheStore;
    private final ShopRepositoryRx shopRepo;
    private final MembershipRepositoryRx membershipRepo;
    private final Analytics analytics;
    private final CachedVehiclesStore shopCache;
    private final SubscriptionManager subscriptions;
    private final DateTextFormatter tracker;

    /**
     * Vehicle selection listener started by login; disposed only in reset, so a second login
     * replaces the reference without disposing the first.
     */
    private c_2 subscription;

    /**
     * True only after login; together with companySelected it decides the role in resolveRole.
     */
    private boolean refreshing;

    private boolean companySelected;

    public UserSessionManagerImpl(AuthRepositoryRx authRepo, UserRepositoryRx userRepo, UserVehicleStore vehicleStore,
                                  ConsentsRepositoryRx consentsRepo, ApplicationRepositoryRx appRepo, AppPreferences2 prefs,
                                  AppConfig config, InboxRepositoryRx inboxRepo, CatalogRepository cacheStore,
                                  ShopRepositoryRx shopRepo, MembershipRepositoryRx membershipRepo, Analytics analytics,
                                  CachedVehiclesStore shopCache, SubscriptionManager subscriptions, DateTextFormatter tracker) {
        this.roleSubject = a.V0(UserRole.UNKNOWN);
        this.authRepo = authRepo;
        this.userRepo = userRepo;
        this.vehicleStore = vehicleStore;
        this.consentsRepo = consentsRepo;
        this.appRepo = appRepo;
        this.prefs = prefs;
        this.config = config;
        this.inboxRepo = inboxRepo;
        this.cacheStore = cacheStore;
        this.shopRepo = shopRepo;
        this.membershipRepo = membershipRepo;
        this.analytics = analytics;
        this.shopCache = shopCache;
        this.subscriptions = subscriptions;
        this.tracker = tracker;
    }

    private void trackRole(UserRole role) {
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
     * Role table: not refreshing gives ANY_USER with a company, else NO_USER. Refreshing without a
     * company gives POTENTIAL_USER, without a vehicle VERIFIED_USER, unconnected COMPETED_USER,
     * connected TELEMATICS_USER, or TELEMATICS_RCC_USER if the owner is also verified.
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
        m.a.a.a("createRole " + refreshing + " " + companyReady + " " + vehicle.isPresent() + " -> " + method);
        return method;
    }

    private z<UserRole> onTokensChecked(Boolean refreshing) {
        // The flag comes from whether stored tokens are complete; false when tokens are missing or
        // failed to load.
        this.refreshing = refreshing;
        //We will determine what role is correct
        return refreshRole(Optional.empty());
    }

    private void applyCompany(final NationalSalesCompany company) {
        prefs.setSelectedCountry(company.getId());
        analytics.setUserProperty(StringRes.analyticsCompany, company.getName());
        analytics.setUserProperty(StringRes.analyticsUserId, null);
    }

    private z<User> ensureCompany(final NationalSalesCompany company, User user) {
        NationalSalesCompanyShort nsc = user.getNationalSalesCompany();
        // Updates the user on the server only when a company is given and differs from the user's
        // own, or the user has none.
        if (company != null && (nsc == null || !nsc.getId().equals(company.getId()))) {
            user.setNationalSalesCompany(company);
            return userRepo.updateUser(user);
        } else {
            return v.x(user);
        }
    }

    private void trackUser(User user) {
        m.a.a.a("User with id %s is logged in", user.getId());
        prefs.setUserId(user.getId());
        prefs.setLastFirstName(user.getFirstName());
        prefs.setLastSecondName(user.getSecondName());
        prefs.setPhoneNumber(user.getPhoneNumber());
        analytics.setUserProperty(StringRes.analyticsUserId, user.getId());
    }

    /**
     * Uses the stored push token if present, otherwise fetches a new one and stores it before
     * returning it.
     */
    private z<String> resolveToken(Optional<String> current) {
        if (current.isPresent()) {
            return v.x(current.get());
        } else {
            return FcmTokenSource.fetchFcmToken()
                    .o(prefs::setGcmToken);
        }
    }

    private f_2 registerPushToken(final String token) {
        return appRepo.subscribe(AppConfigLookup.getAppId(config), token);
    }

    private void updateMembership(MembershipStatusList statuses) {
        MembershipStatusMessenger.showMembershipStatus(analytics, statuses, tracker);
    }

    /**
     * Publishes without trackRole, so analytics is not updated on selection changes.
     */
    protected void onRoleChanged(Optional<UserVehicle> vehicle) {
        roleSubject.e(resolveRole(refreshing, companySelected, vehicle));
    }

    protected v<UserRole> refreshRole(Optional<UserVehicle> vehicle) {
        final UserRole role = resolveRole(refreshing, companySelected, vehicle);
        trackRole(role);
        roleSubject.e(role);
        // Returns the subject's current value as a single; it reflects any later emission made
        // before subscription.
        return roleSubject.U();
    }

    @Override
    public v<UserRole> reset() {
        refreshing = false;
        companySelected = false;
        // Stops role updates from selection changes before state is cleared.
        if (subscription != null) {
            subscription.n();
        }
        // Clearing runs first and sets UNKNOWN; the role is then recomputed as NO_USER because
        // both flags were reset.
        return clearState().e(refreshRole(Optional.empty()));
    }

    @Override
    public v<UserRole> init(boolean lastKnownAllowed) {
        m.a.a.a("init ");
        // Short-circuits only for registered roles; UNKNOWN, NO_USER, ANY_USER and POTENTIAL_USER
        // always recheck tokens.
        if (lastKnownAllowed && currentRole().isRegistered()) {
            return v.x(currentRole());
        }

        refreshing = false;
        companySelected = false;

        // Maps token data to completeness, treating a load error as false.
        return authRepo.getTokens()
                .y(TokenData::isComplete)
                .F(false)
                .s(this::onTokensChecked);
    }

    @Override
    public v<UserRole> login(final NationalSalesCompany company) {
        refreshing = true;
        companySelected = true;

        if (company != null) {
            prefs.setSelectedCountry(company.getId());
            analytics.setUserProperty(StringRes.analyticsCompany, company.getName());
        }

        // Recompute the role whenever the selected vehicle changes
        subscription = vehicleStore.observeSelection()
                .C0(this::onRoleChanged, m.a.a::e);

        // Retries up to 3 times, then syncs the company and stores user details.
        final b updateCompanyStep = userRepo.getUser(true)
                .I(3L)
                .s(user -> ensureCompany(company, user))
                .o(this::trackUser)
                .w();

        final b updateSettingsStep = userRepo.getUserSettings(true)
                .w();

        final b updateVehiclesSteps = vehicleStore.refreshVehicles(true)
                .I(3L)
                .w();

        final b updateConsentsSteps = consentsRepo.fetchExplicitConsents(true).w();

        final b updateCatalogsStep = company != null
                ? shopRepo.getStockStatistics(company.getId(), null).w()
                : b.h();

        // Token publishing errors are logged and swallowed so login still completes.
        final b publishTokenStep = v.x(Optional.ofNullable(prefs.getGcmToken()))
                .s(this::resolveToken)
                .o(token -> m.a.a.a("Current token is received"))
                .t(this::registerPushToken)
                .r(error -> m.a.a.f(error, "Error on post subscription token"))
                .A();

        // Falls back to an empty status list after 3 retries so login is not failed by membership
        // errors.
        final b updateMembershipStatusStep = membershipRepo.getMembershipStatus(prefs.getCurrentVehicleId(), true)
                .I(3L)
                .F(new MembershipStatusList())
                .o(this::updateMembership)
                .w();

        // Steps run one after another in this order, and any failing step other than push and
        // membership fails the whole login; the role is then computed from the resulting
        // selection.
        return updateCompanyStep
                .c(updateSettingsStep)
                .c(updateVehiclesSteps)
                .c(updateMembershipStatusStep)
                .c(updateConsentsSteps)
                .c(publishTokenStep)
                .c(updateCatalogsStep)
                .c(subscriptions.sync())
                .e(vehicleStore.fetchSelection())
                .s(this::refreshRole);
    }

    @Override
    public v<SessionNextStep> nextStep() {
        // Leaves refreshing false, so the role is POTENTIAL_USER only when a company is selected;
        // any other role yields RESTART.
        refreshing = false;
        return vehicleStore.fetchSelection()
                .F(Optional.empty())
                .s(this::refreshRole)
                .y(r -> r == UserRole.POTENTIAL_USER ? SessionNextStep.PIN_CHECK : SessionNextStep.RESTART);
    }

    @Override
    public String getToken() {
        // The session token is the selected country id, not an auth token.
        return prefs.getSelectedCountry();
    }

    @Override
    public o<UserRole> observe() {
        return roleSubject.f0();
    }

    @Override
    public v<UserRole> switchCompany(final NationalSalesCompany company) {
        refreshing = false;
        companySelected = true;
        // Clears state, then stores the new company, then recomputes the role as ANY_USER.
        return clearState().c(b.w(() -> applyCompany(company))).e(refreshRole(Optional.empty()));
    }

    @Override
    public UserRole currentRole() {
        return roleSubject.W0();
    }

    protected b clearState() {
        // Emits UNKNOWN immediately, before the clearing work below runs.
        roleSubject.e(UserRole.UNKNOWN);
        // Unsubscribe errors are ignored so the local clear still happens.
        b removeTokenStep = prefs.getGcmToken() != null
                ? appRepo.unsubscribe(prefs.getGcmToken()).A()
                : b.h();
        // Local stores are cleared in parallel after the push token is unsubscribed.
        return removeTokenStep.c(b.y(
                authRepo.clearTokens(),
                userRepo.clear(),
                vehicleStore.clear(),
                appRepo.clear(),
                b.w(shopCache::clear),
                b.w(inboxRepo::clear),
                b.w(cacheStore::clear)
        ));
    }
}
