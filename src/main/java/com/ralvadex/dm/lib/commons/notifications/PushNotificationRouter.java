/*
 * Turns an incoming Push into an IntentBackStack, the ordered list of screens to open when the
 * notification is tapped. The constructor builds a PushHandlerRegistry through createHandlers,
 * which ties each PushNotificationType to one handler method on this instance. route looks up the
 * handler for the push type and falls back to the main screen. Handlers usually record an
 * analytics event, check AppConfig feature flags, run blocking lookups on RxJava repositories, and
 * put ids or fetched models into intent extras. Most stacks go through buildBackStack, which
 * appends the role-dependent launchIntent, so route blocks its calling thread until every lookup
 * it triggers has finished.
 */
package com.ralvadex.dm.lib.commons.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.LastReportInfo;
import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.push.GuestAccessRevokedReason;
import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.push.model.PushNotificationType;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueMapper;
import com.ralvadex.dm.lib.inject.BindingAnnotation;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.extensions.UserTitles;
import com.ralvadex.dm.lib.extensions.VehicleStateUtils;
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsActivity;
import com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity;
import com.ralvadex.dm.lib.features.credit.activities.CreditActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity;
import com.ralvadex.dm.lib.features.employees.presentation.activity.EmployeesActivity;
import com.ralvadex.dm.lib.features.health.activities.HealthActivity;
import com.ralvadex.dm.lib.features.health.activities.HealthRequestActivity;
import com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity;
import com.ralvadex.dm.lib.features.loyaltyprogram.activities.LoyaltyProgramActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.features.repair.RepairServiceActivity;
import com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity;
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceRequestArgs;
import com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity;
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.InitArgs;
import com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity;
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.RequestArgs;
import com.ralvadex.dm.lib.features.services.activities.ServiceHistoryActivity;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity;
import com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity;
import com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity;
import logging.core.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isBookingEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isChargingAlertEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isChargingEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isDealerSyncEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isFuelTrackingEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isGeofenceEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isPaymentEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isRecallEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isSupportChatEnabled;
import static com.ralvadex.dm.lib.config.defaults.AppConfigLookup.isTripCompleteEnabled;

public class PushNotificationRouter {
    private final Context context;
    private final AppConfig appConfig;
    /**
     * Used only by handleGuestAccess, which clears the telematics car id when guest access is
     * revoked.
     */
    private final AppPreferences2 guestSession;
    private final UserRepositoryRx userRepository;
    private final UserVehicleStore vehicleStore;
    private final VehicleUsersRepositoryRx vehicleUsersRepository;
    private final VehicleTelematicsRepositoryRx telematicsRepository;
    /**
     * Typed as VehicleInteractor; the health handlers read the last diagnostics report from it
     * through getDeviceInfo(null).
     */
    private final VehicleInteractor healthRepository;
    private final DealersRepositoryRx dealersRepository;
    private final EmployeesRepositoryRx employeesRepository;
    private final UserSessionManager sessionState;
    private final Analytics analytics;
    /**
     * Built once in the constructor and read by route for every push; no type appears in two
     * registrations in createHandlers, so each registered type resolves to exactly one handler.
     */
    private final PushHandlerRegistry handlers;

    public PushNotificationRouter(
            @BindingAnnotation Context context,
            AppConfig appConfig,
            AppPreferences2 guestSession,
            UserRepositoryRx userRepository,
            UserVehicleStore vehicleStore,
            VehicleUsersRepositoryRx vehicleUsersRepository,
            VehicleTelematicsRepositoryRx telematicsRepository,
            VehicleInteractor healthRepository,
            DealersRepositoryRx dealersRepository,
            EmployeesRepositoryRx employeesRepository,
            UserSessionManager sessionState,
            Analytics analytics
    ) {
        this.context = context;
        this.appConfig = appConfig;
        this.guestSession = guestSession;
        this.userRepository = userRepository;
        this.vehicleStore = vehicleStore;
        this.vehicleUsersRepository = vehicleUsersRepository;
        this.telematicsRepository = telematicsRepository;
        this.healthRepository = healthRepository;
        this.dealersRepository = dealersRepository;
        this.employeesRepository = employeesRepository;
        this.sessionState = sessionState;
        this.analytics = analytics;
        // Runs after every dependency is assigned, so an override of createHandlers that reads
        // these fields sees them set. The method references it registers capture this instance and
        // only run later, when route is called.
        this.handlers = createHandlers();
    }

    // The launch screen is always appended as the root of the back stack.
    private IntentBackStack buildBackStack(Intent... hierarchy) {
        // Copies the varargs into a mutable list, since Arrays.asList alone is fixed-size and
        // would reject the add below. The given intents keep their order; with no arguments the
        // stack holds only the launch intent.
        List<Intent> list = new ArrayList<>(Arrays.asList(hierarchy));
        list.add(launchIntent());
        return new IntentBackStack(list);
    }

    private IntentBackStack mainScreenFlow() {
        // Holds the launch intent alone, with no other screen in front of it; several handlers use
        // this as their disabled-feature or no-match result.
        return new IntentBackStack(launchIntent());
    }

    public Intent launchIntent() {
        // A session whose role is UNKNOWN is sent to SplashActivity. Every other role opens
        // MainScreenActivity directly.
        if (sessionState.currentRole() == UserRole.UNKNOWN) {
            return new Intent(context, SplashActivity.class);
        } else {
            return new Intent(context, MainScreenActivity.class);
        }
    }

    public IntentBackStack route(Push push) {
        // Types with no registered handler get a null from the registry, and the push then opens
        // only the launch screen, so adding a new type without registering it is harmless but
        // shows no detail screen.
        ValueMapper<Push, IntentBackStack> handler = handlers.getHandler(push.getType());
        return (handler != null) ? handler.apply(push) : mainScreenFlow();
    }

    protected IntentBackStack handleGuestAccess(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        Intent intent = launchIntent();

        // The vehicle is looked up synchronously. A lookup error is turned into the
        // UserVehicle.NULL item instead of an exception, so later code only has to test isValid.
        // With no "id" property the vehicle stays null.
        final String carId = push.getProperty("id");
        final UserVehicle vehicle = carId != null ?
                vehicleStore.fetchVehicle(carId).onErrorReturnItem(UserVehicle.NULL).blockingGet() :
                null;

        // A push without a payload yields an empty reason string, never null, before it goes into
        // the granted and removed events.
        final String revokeReason = push.getPayload() != null ? push.getPayload().getValue() : "";

        // Only the four guest-access types are registered to this handler. A case that attaches
        // nothing still returns the plain launch intent, so the user lands on the main or splash
        // screen.
        switch (push.getType()) {
            case GUEST_ACCESS_REVOKED:
                // Revocation forgets the stored telematics car id before the message is built.
                guestSession.setTelematicsCarId(null);
                String reason = push.getProperty("reason");
                String message;
                // An ownership-related reason picks a fixed message. Any other or missing reason
                // formats the brand and model properties, joined by a space, into the second
                // message.
                if (reason != null && GuestAccessRevokedReason.isOwnerDidNotProveOwnership(reason)) {
                    message = context.getString(R.string.guest_access_notification_revoked_message2_switl);
                } else {
                    String brand = push.getProperty("brandName");
                    String model = push.getProperty("modelName");
                    String name = brand + " " + model;
                    message = context.getString(R.string.guest_access_notification_revoked_message2, name);
                }
                PushIntentKt.putPushData(intent, new VehicleAccessEvent.AccessRevoked(
                        push.getProperty("brandName"),
                        push.getProperty("modelName"),
                        message
                ));
                break;
            case GUEST_ACCESS_GRANTED:
                // A granted event is attached only when the vehicle was found and is valid. The
                // UserVehicle.NULL sentinel from a failed lookup is skipped here.
                if (vehicle != null && vehicle.isValid()) {
                    PushIntentKt.putPushData(intent, new VehicleAccessEvent.AccessGranted(vehicle, revokeReason));
                }
                break;
            case GUEST_ACCESS_GUEST_REMOVED:
                PushIntentKt.putPushData(intent, new VehicleAccessEvent.AccessRemoved(revokeReason));
                break;
            case GUEST_ACCESS_GUEST_CHANGE_PHONE:
                // This check also guarantees carId is non-null for the two lookups below, because
                // a null carId leaves vehicle null.
                if (vehicle == null || !vehicle.isValid()) {
                    break;
                }
                final String userId = push.getProperty("guestUserId");
                // Unlike the vehicle lookup, these blockingGet calls have no error mapping and no
                // try block, so a failure here leaves handleGuestAccess and route with the
                // exception.
                final UserResponseItem user = userId != null ?
                        vehicleUsersRepository.getUserAsync(carId, userId).blockingGet() :
                        null;
                final String changeId = push.getProperty("userPhoneChangeId");
                final UserPhoneChangeItem pcItem = userId != null && changeId != null ?
                        vehicleUsersRepository.fetchPhoneChangeAsync(carId, userId, changeId).blockingGet() :
                        null;
                // The phone-change event needs both the guest user and the change record. Without
                // either, the push opens the launch screen with no event attached.
                if (user == null || pcItem == null) {
                    break;
                }
                PushIntentKt.putPushData(intent, new VehicleAccessEvent.PhoneChanged(vehicle, user, pcItem));
                break;
        }
        return buildBackStack(intent);
    }

    public IntentBackStack handleHistoryCardFromSync(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        // On success the stack is HistoryCard, MainScreen, then the appended launch intent. On
        // failure it is MainScreen plus the launch intent.
        Intent launchIntent = new Intent(context, MainScreenActivity.class);

        Intent intent = new Intent(context, HistoryCardActivity.class);
        try {
            String deviceUnitNumber = push.getProperty("deviceNumber");
            String refId = push.getProperty("refId");
            // The history item is fetched now, using the device number and reference id from the
            // push, and serialized under "PAYLOAD". handleHistoryCard instead passes the raw ids
            // to the screen.
            HistoryItem historyItem = telematicsRepository.getHistoryItem(deviceUnitNumber, refId).blockingGet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PAYLOAD", historyItem);
            intent.putExtras(bundle);
        } catch (Exception error) {
            Logger.error(error);
            return buildBackStack(launchIntent);
        }
        return buildBackStack(intent, launchIntent);
    }

    public IntentBackStack handleLoyaltyProgram(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        try {
            // Blocks until the current user is loaded. Only a user with a bonus card gets the
            // loyalty screen in front of the main screen.
            User user = userRepository.getCurrentUser().blockingGet();
            if (UserTitles.hasBonusCard(user)) {
                return buildBackStack(
                        new Intent(context, LoyaltyProgramActivity.class),
                        new Intent(context, MainScreenActivity.class)
                );
            }
            return buildBackStack(new Intent(context, MainScreenActivity.class));
        } catch (Exception e) {
            Logger.error(e);
            return buildBackStack();
        }
    }

    /**
     * Registration only records the mapping from type to handler; no handler runs here.
     * handleInbox is registered twice, once for ACTION and PERSONAL_DEAL and once for
     * GENERIC_MESSAGE. Protected so a subclass can return its own registry.
     */
    protected PushHandlerRegistry createHandlers() {
        PushHandlerRegistry registry = new PushHandlerRegistry();
        registry.forHandler(this::handleInbox).register(
                PushNotificationType.ACTION,
                PushNotificationType.PERSONAL_DEAL
        );
        registry.forHandler(this::handleInsurance).register(
                PushNotificationType.INSURANCE_CHANGED,
                PushNotificationType.INSURANCE_CONFIRM
        );
        registry.forHandler(this::handleCredit).register(
                PushNotificationType.CREDIT_CONFIRM,
                PushNotificationType.CREDIT_CHANGED
        );
        registry.forHandler(this::handleAutoParts).register(
                PushNotificationType.AUTO_PARTS_CHANGED,
                PushNotificationType.AUTO_PARTS_CONFIRMED
        );
        registry.forHandler(this::handleLifestyle).register(
                PushNotificationType.LIFESTYLE_CONFIRM,
                PushNotificationType.LIFESTYLE_CHANGED
        );
        registry.forHandler(this::handleGuestAccess).register(
                PushNotificationType.GUEST_ACCESS_GRANTED,
                PushNotificationType.GUEST_ACCESS_REVOKED,
                PushNotificationType.GUEST_ACCESS_GUEST_CHANGE_PHONE,
                PushNotificationType.GUEST_ACCESS_GUEST_REMOVED
        );
        registry.forHandler(this::handleLoyaltyProgram).register(
                PushNotificationType.BONUS_POINTS
        );
        // These four types open the history card from the raw push ids. The two valet-mode types
        // registered further down go through handleHistoryCardFromSync, which fetches the item
        // first.
        registry.forHandler(this::handleHistoryCard).register(
                PushNotificationType.SPEED_ALERT,
                PushNotificationType.DEVICE_LEFT_ALLOWED_AREA,
                PushNotificationType.TOWING_NOTIFICATION,
                PushNotificationType.REMOTE_PUNCH
        );
        registry.forHandler(this::handleMaintenance).register(
                PushNotificationType.PLAN_SERVICE_CONFIRM,
                PushNotificationType.PLAN_SERVICE_CHANGED
        );
        registry.forHandler(this::handleRepairService).register(
                PushNotificationType.SERVICE_CHANGED,
                PushNotificationType.SERVICE_CONFIRM
        );
        registry.forHandler(this::handleTestDrive).register(
                PushNotificationType.TEST_DRIVE_CHANGED,
                PushNotificationType.TEST_DRIVE_CONFIRM
        );
        registry.forHandler(this::handleDealerHealthRequest).register(
                PushNotificationType.DEALER_OFFERS_DIAGNOSTICS
        );
        registry.forHandler(this::handleServerHealthRequest).register(
                PushNotificationType.SERVER_OFFERS_DIAGNOSTICS
        );
        registry.forHandler(this::handleHealthSuccess).register(
                PushNotificationType.DIAGNOSTICS_SUCCESS,
                PushNotificationType.SELF_DIAGNOSTICS_BAD_RESULT
        );
        registry.forHandler(this::handleHealthCheck).register(
                PushNotificationType.DIAGNOSTICS_FAILURE
        );
        registry.forHandler(this::handleEmployee).register(
                PushNotificationType.EMPLOYEE_RATING
        );
        registry.forHandler(this::handleProofOfOwnership).register(
                PushNotificationType.PROOF_OF_OWNERSHIP_CONFIRMED,
                PushNotificationType.PROOF_OF_OWNERSHIP_FAILURE,
                PushNotificationType.PROOF_OF_OWNERSHIP_REQUIRED
        );
        registry.forHandler(this::handleServiceMode).register(
                PushNotificationType.SERVICE_MODE
        );
        registry.forHandler(this::handleHistoryCardFromSync).register(
                PushNotificationType.DEVICE_LEFT_ALLOWED_AREA_VALET_MODE,
                PushNotificationType.SPEED_ALERT_VALET_MODE
        );
        registry.forHandler(this::handleDealerChat).register(
                PushNotificationType.DEALER_ANSWER
        );
        registry.forHandler(this::handleInbox).register(
                PushNotificationType.GENERIC_MESSAGE
        );
        registry.forHandler(this::handleMileageUpdate).register(
                PushNotificationType.MILEAGE_UPDATE_REMINDER
        );
        registry.forHandler(this::handleMembership).register(
                PushNotificationType.TRIAL_EXPIRES_SOON,
                PushNotificationType.MEMBERSHIP_EXPIRES_SOON,
                PushNotificationType.MEMBERSHIP_ACTIVATED,
                PushNotificationType.MULTIPLE_MEMBERSHIP_PAYMENTS,
                PushNotificationType.MEMBERSHIP_PAYMENT_FAILED
        );
        return registry;
    }

    protected IntentBackStack handleCredit(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Both isBookingEnabled and isGeofenceEnabled must be true for the credit screen. If
        // either is off, the push opens the main screen only.
        if (!isBookingEnabled(appConfig) || !isGeofenceEnabled(appConfig)) {
            return mainScreenFlow();
        } else {
            return buildBackStack(new Intent(context, CreditActivity.class).putExtra("KEY_SERVICE_ID", push.getProperty("id")));
        }
    }

    public IntentBackStack handleDealerChat(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.chat));
        try {
            // The dealer is fetched before the config check, so a failed fetch is logged even when
            // the chat feature is off.
            DealerFull dealer = dealersRepository.getDealerRx(push.getProperty("id")).blockingGet();
            // Requires both isRecallEnabled and isFuelTrackingEnabled. Otherwise the push opens
            // MainScreenActivity alone.
            if (!isRecallEnabled(appConfig) || !isFuelTrackingEnabled(appConfig)) {
                return new IntentBackStack(new Intent(context, MainScreenActivity.class));
            }
            // The chat screen's extras come from ServiceLocator.dealersHolder, built from the
            // fetched dealer and the push's "notificationId".
            Intent destinationIntent = new Intent(context, DealerChatActivity.class)
                    .putExtras(ServiceLocator.dealersHolder.chatScreen(dealer, push.getProperty("notificationId")).data);
            // Built with the IntentBackStack constructor instead of buildBackStack, so no
            // role-based launch intent is appended and SplashActivity is never added here.
            return new IntentBackStack(destinationIntent, new Intent(context, MainScreenActivity.class));
        } catch (Exception e) {
            Logger.error(e);
        }
        return new IntentBackStack(new Intent(context, MainScreenActivity.class));
    }

    public IntentBackStack handleEmployee(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        // Requires both isChargingEnabled and isPaymentEnabled before any lookup is made.
        if (!isChargingEnabled(appConfig) || !isPaymentEnabled(appConfig)) {
            return mainScreenFlow();
        }
        try {
            Intent employeeDocsIntent = new Intent(context, EmployeesActivity.class);
            // Two chained blocking lookups: the employee search item by the push id, then the
            // dealer named by that item's dealer id. The success stack is the employees screen
            // with the dealer details screen behind it, and no launch intent.
            EmployeeSearchItem employeeItem = employeesRepository.getEmployeeSearchItem(push.getProperty("id")).blockingGet();
            employeeDocsIntent.putExtras(ServiceLocator.documentsHolder.employeeListIntent(employeeItem).data);
            DealerFull dealer = dealersRepository.getDealerRx(employeeItem.getDealerId()).blockingGet();
            Intent dealerDetailsIntent = new Intent(context, DealerDetailsActivity.class);
            dealerDetailsIntent.putExtra("DEALER", dealer);
            return new IntentBackStack(employeeDocsIntent, dealerDetailsIntent);
        } catch (Exception error) {
            Logger.error(error);
        }
        return buildBackStack(new Intent(context, EmployeesActivity.class));
    }

    public IntentBackStack handleInbox(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.open));
        Intent inboxIntent = new Intent(context, MainScreenActivity.class);
        // The inbox is shown inside MainScreenActivity. The message id from the push and the
        // pushed flag tell that screen to open the message, and the stack adds the launch intent
        // behind it.
        inboxIntent.putExtra("KEY_INBOX_MESSAGE_ID_FROM_PUSH", push.getProperty("id"));
        inboxIntent.putExtra("KEY_INBOX_PUSHED", true);
        return buildBackStack(inboxIntent);
    }

    public IntentBackStack handleDealerHealthRequest(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        // The dealer health request, the server health request and both health report handlers
        // depend only on isSupportChatEnabled.
        if (!isSupportChatEnabled(appConfig)) {
            return mainScreenFlow();
        }

        Intent intent = new Intent(context, HealthRequestActivity.class);
        // Request args are built by ServiceLocator.userInfoCache with the DEALER session source
        // and the push's "requestId".
        return buildBackStack(intent.putExtras(ServiceLocator.userInfoCache.buildRequestArgs(SessionSource.DEALER, push.getProperty("requestId")).data));
    }

    public IntentBackStack handleHealthCheck(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        if (!isSupportChatEnabled(appConfig)) {
            return mainScreenFlow();
        }
        Intent destinationIntent = new Intent(context, HealthActivity.class);
        ScreenStruct data;
        try {
            // Reads the device info and maps it to its last report, blocking until done.
            Optional<LastReportInfo> lastReport = healthRepository.getDeviceInfo(null)
                    .map(VehicleStateUtils::getLastReport)
                    .blockingGet();
            data = lastReport != null
                    ? ServiceLocator.userInfoCache.buildLastReportArgs(lastReport.get().getReportId())
                    : ServiceLocator.userInfoCache.buildLastReportArgs(null);
        } catch (Exception e) {
            data = ServiceLocator.userInfoCache.buildLastReportArgs(null);
        }
        destinationIntent.putExtras(data.data);
        return buildBackStack(destinationIntent);
    }

    public IntentBackStack handleServerHealthRequest(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        if (!isSupportChatEnabled(appConfig)) return mainScreenFlow();
        Intent intent = new Intent(context, HealthRequestActivity.class);
        // Same as handleDealerHealthRequest, but the request args carry the REGULAR session
        // source.
        return buildBackStack(intent.putExtras(ServiceLocator.userInfoCache.buildRequestArgs(SessionSource.REGULAR, push.getProperty("requestId")).data));
    }

    public IntentBackStack handleHealthSuccess(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        if (!isSupportChatEnabled(appConfig)) return mainScreenFlow();
        Intent intent = new Intent(context, HealthActivity.class);
        ScreenStruct data;
        try {
            Optional<LastReportInfo> lastReport = healthRepository.getDeviceInfo(null)
                    .map(VehicleStateUtils::getLastReport)
                    .blockingGet();
            // A present report opens that report by id. An empty Optional or any exception yields
            // buildEmptyArgs, so the screen always gets some extras.
            data = lastReport.isPresent()
                    ? ServiceLocator.userInfoCache.buildReportArgs(lastReport.get().getReportId())
                    : ServiceLocator.userInfoCache.buildEmptyArgs();
        } catch (Exception e) {
            data = ServiceLocator.userInfoCache.buildEmptyArgs();
        }
        intent.putExtras(data.data);
        return buildBackStack(intent);
    }

    public IntentBackStack handleHistoryCard(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        // Makes no repository call. The screen gets the device number and reference id as separate
        // extras, and the stack is the card and MainScreenActivity with no launch intent appended.
        return new IntentBackStack(
                new Intent(context, HistoryCardActivity.class)
                        .putExtra("deviceNumber", push.getProperty("deviceNumber"))
                        .putExtra("refId", push.getProperty("refId")),
                new Intent(context, MainScreenActivity.class));
    }

    protected IntentBackStack handleInsurance(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Requires both isBookingEnabled and isTripCompleteEnabled. The screen receives
        // ExistingRequestArgs for the push id under the key published by
        // ServiceLocator.insuranceScreens.
        if (!isBookingEnabled(appConfig) || !isTripCompleteEnabled(appConfig)) {
            return mainScreenFlow();
        }

        Intent intent = new Intent(context, InsuranceActivity.class)
                .putExtra(ServiceLocator.insuranceScreens.argsKey,
                        new InsuranceRequestArgs.ExistingRequestArgs(push.getProperty("id")));
        return buildBackStack(intent);
    }

    protected IntentBackStack handleLifestyle(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Requires both isBookingEnabled and isChargingAlertEnabled before the lifestyle screen is
        // opened for the push's service id.
        if (!isBookingEnabled(appConfig) || !isChargingAlertEnabled(appConfig)) {
            return mainScreenFlow();
        } else {
            return buildBackStack(new Intent(context, LifestyleServiceActivity.class).putExtra("KEY_SERVICE_ID", push.getProperty("id")));
        }
    }

    public IntentBackStack handleMembership(Push push) {
        // Records no analytics event, unlike most handlers here. Every path that does not return a
        // membership screen ends at mainScreenFlow.
        PushNotificationType type = push.getType();
        try {
            // Works on the currently selected vehicle, not on the vehicle named in the push. No
            // selection or no membership on it means the push only opens the main screen.
            Optional<UserVehicle> vehicleOpt = vehicleStore.fetchSelection().blockingGet();
            if (vehicleOpt.isPresent() && vehicleOpt.get().getMembership() != null) {
                UserVehicle vehicle = vehicleOpt.get();
                Membership membership = vehicleOpt.get().getMembership();
                // An expiring-type push opens notification type 2 only when the membership is in
                // PROLONGATION and the push's "vehicleId" equals the selected vehicle's id. For
                // example, MEMBERSHIP_EXPIRES_SOON for another vehicle matches none of the
                // branches below and ends at mainScreenFlow.
                if ((type == PushNotificationType.TRIAL_EXPIRES_SOON
                        || type == PushNotificationType.MEMBERSHIP_EXPIRES_SOON
                        || type == PushNotificationType.TRIAL_EXPIRES_TODAY
                        || type == PushNotificationType.MEMBERSHIP_EXPIRES_TODAY)
                        && membership.getState() == MembershipState.PROLONGATION) {
                    if (vehicleOpt.get().getId().equals(push.getProperty("vehicleId"))) {
                        return buildBackStack(new Intent(context, MembershipStateNotificationActivity.class)
                                .putExtra("BUNDLE_VEHICLE", vehicle)
                                .putExtra("BUNDLE_NOTIFICATION_TYPE", 2));
                    }
                }

                // Activation needs the state to be ACTIVE or PROLONGATION to open type 1.
                // MEMBERSHIP_ACTIVATED in any other state falls through to the main screen. The
                // two payment types open types 0 and 3 whatever the state.
                if (type == PushNotificationType.MEMBERSHIP_ACTIVATED
                        && (membership.getState() == MembershipState.ACTIVE
                        || membership.getState() == MembershipState.PROLONGATION)) {
                    return buildBackStack(new Intent(context, MembershipStateNotificationActivity.class)
                            .putExtra("BUNDLE_NOTIFICATION_TYPE", 1));
                } else if (type == PushNotificationType.MEMBERSHIP_PAYMENT_FAILED) {
                    return buildBackStack(new Intent(context, MembershipStateNotificationActivity.class)
                            .putExtra("BUNDLE_NOTIFICATION_TYPE", 0));
                } else if (type == PushNotificationType.MULTIPLE_MEMBERSHIP_PAYMENTS) {
                    return buildBackStack(new Intent(context, MembershipStateNotificationActivity.class)
                            .putExtra("BUNDLE_NOTIFICATION_TYPE", 3));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return mainScreenFlow();
    }

    public IntentBackStack handleMileageUpdate(Push push) {
        // Records no analytics event. The edit screen opens with the mileage highlighted, and the
        // main screen behind it also receives the vehicle as "car".
        Intent launchIntent = new Intent(context, MainScreenActivity.class);

        Intent intent = new Intent(context, VehicleEditActivity.class);
        try {
            String vehicleId = push.getProperty("id");
            UserVehicle vehicle = vehicleStore.fetchVehicle(vehicleId).blockingGet();
            // An invalid or null vehicle still returns the edit screen, only without the vehicle
            // extras. Only an exception drops the edit screen from the stack.
            if (vehicle != null && vehicle.isValid()) {
                launchIntent.putExtra("car", vehicle);
                intent.putExtra("EXTRA_VEHICLE", vehicle).putExtra("HIGHLIGHT_MILEAGE", true);
            }
        } catch (Exception e) {
            Logger.error(e);
            return buildBackStack(launchIntent);
        }
        return buildBackStack(intent, launchIntent);
    }

    public IntentBackStack handleMaintenance(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Stack order is the maintenance request, then service history, then the launch intent, so
        // going back passes through the history list.
        return buildBackStack(
                new Intent(context, MaintenanceActivity.class)
                        .putExtra(ServiceLocator.maintenanceScreens.key,
                                new InitArgs.ExistingRequestArgs(push.getProperty("id"))),
                new Intent(context, ServiceHistoryActivity.class)
        );
    }

    public IntentBackStack handleProofOfOwnership(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));

        // Each proof-of-ownership type takes its own branch, and any branch that does not return
        // falls through to a stack holding only the launch intent.
        if (push.getType() == PushNotificationType.PROOF_OF_OWNERSHIP_CONFIRMED) {
            // This lookup is outside any try block, so a failure here leaves the method with the
            // exception.
            Optional<UserVehicle> selectedVehicleOpt = vehicleStore.fetchSelection().blockingGet();
            if (selectedVehicleOpt.isPresent()) {
                UserVehicle vehicle = selectedVehicleOpt.get();
                MembershipState membershipState = vehicle.getMembershipState();
                UserVehicleState vehicleState = vehicle.getState();
                // The membership purchase screen opens only when the selected vehicle has no
                // membership and its state is anything but UNPROVEN.
                if (membershipState == MembershipState.ABSENT && vehicleState != UserVehicleState.UNPROVEN) {
                    return new IntentBackStack(
                            new Intent(context, MembershipActivity.class)
                            .putExtra("BUNDLE_VEHICLE", selectedVehicleOpt.get())
                            .putExtra("BUNDLE_CHECK_CONSENTS", true),
                            launchIntent());
                }
            }
        } else if (push.getType() == PushNotificationType.PROOF_OF_OWNERSHIP_REQUIRED) {
            // Asks the launch screen, main or splash by role, to show its forced notification.
            Intent intent = launchIntent().putExtra("BUNDLE_FORCE_NOTIFICATION", true);
            return new IntentBackStack(intent);
        } else if (push.getType() == PushNotificationType.PROOF_OF_OWNERSHIP_FAILURE) {
            try {
                String carId = push.getProperty("id");
                UserVehicle vehicle = vehicleStore.fetchVehicle(carId).blockingGet();
                // With no selected vehicle the id becomes an empty string, so the comparison below
                // fails and the car details screen is shown instead.
                String selectedCarId = vehicleStore.fetchSelection().blockingGet().map(UserVehicle::getId).orElse("");
                if (vehicle != null && vehicle.isValid()) {
                    // The forced notification is used only when the failing car is still unproven
                    // and is the one currently selected. Any other valid car opens its details
                    // screen.
                    if (vehicle.getState() == UserVehicleState.UNPROVEN && carId.equals(selectedCarId)) {
                        Intent intent = launchIntent().putExtra("BUNDLE_FORCE_NOTIFICATION", true);
                        return new IntentBackStack(intent);
                    }
                    Intent destinationIntent = new Intent(context, CarDetailsActivity.class);
                    destinationIntent.putExtra("car", vehicle);
                    return buildBackStack(destinationIntent);
                }
            } catch (Exception e) {
                Logger.warn("This user doesn't have this car = %s", push.getProperty("id"));
            }
        }

        return new IntentBackStack(launchIntent());
    }

    public IntentBackStack handleServiceMode(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.push));
        // Service-mode pushes only record analytics and open the launch screen.
        return mainScreenFlow();
    }

    public IntentBackStack handleRepairService(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Stack order is the repair request, then service history, then the launch intent.
        return buildBackStack(
                new Intent(context, RepairServiceActivity.class).putExtra("KEY_SERVICE_ID", push.getProperty("id")),
                new Intent(context, ServiceHistoryActivity.class)
        );
    }

    protected IntentBackStack handleAutoParts(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Requires both isBookingEnabled and isDealerSyncEnabled. When either is off, the empty
        // buildBackStack call yields a stack holding only the launch intent.
        if (!isBookingEnabled(appConfig) || !isDealerSyncEnabled(appConfig)) {
            return buildBackStack();
        }

        Intent intent = new Intent(context, PartsActivity.class)
                .putExtra(ServiceLocator.partsAccessoriesScreens.argsKey,
                        new RequestArgs.ExistingRequestArgs(push.getProperty("id")));

        return buildBackStack(intent);
    }

    public IntentBackStack handleTestDrive(Push push) {
        analytics.track(R.string.analytics_push_opened, new AnalyticsEvent(R.string.main, R.string.inbox));
        // Stack order is the test drive request, then service history, then the launch intent.
        return buildBackStack(
                new Intent(context, TestDriveServiceActivity.class).putExtra("KEY_SERVICE_ID", push.getProperty("id")),
                new Intent(context, ServiceHistoryActivity.class)
        );
    }
}
