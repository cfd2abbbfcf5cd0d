/*
 * Filters each incoming Push by recipient and type, runs blocking side refreshes for certain
 * types, and optionally schedules dealer reminders before posting a system notification that opens
 * the splash screen. handlePush is the entry point: it checks the push's userId against the stored
 * one, then consults six static EnumSets of types to decide which refreshes and early returns
 * apply. For dealer-scheduling types it fetches the request to build a PushRequestInfo, then adds
 * reminders. showNotification builds the notification and its back stack, while the instance
 * counter notificationId gives each notification and its PendingIntent a distinct id. handlePush
 * blocks its calling thread on repository calls.
 */
package com.ralvadex.dm.lib.commons.notifications;

import static com.melvitec.sdk.push.model.PushNotificationType.*;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.MaintenanceCreateRequest;
import com.melvitec.sdk.model.ServiceBaseRequestV1;
import com.melvitec.sdk.model.TestDriveCreateRequest;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.push.model.PushNotificationType;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.requests.model.DateRangeRequest;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.u.h.a;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.google.android.gms.common.util.CollectionUtils;

import javax.inject.Singleton;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

/**
 * Processes incoming push messages and shows them as notifications.
 */

@Singleton
public class PushNotificationManager {

    private final Context context;
    private final ServicesRequestManager vehicleRequestRepository;
    private final DealersInteractor dealerInteractor;
    private final Analytics analytics;
    private final AppPreferences2 tokenStore;
    private final UserVehicleStore userVehicleRepository;
    private final InboxRepositoryRx inboxRepository;
    /**
     * Obtained once from the system service in the constructor; used to post notifications, create
     * the channel and cancel everything.
     */
    private final NotificationManager notificationManager;

    /**
     * Serves as both the notification id and the PendingIntent request code. It starts at 88888
     * and increments after each posted notification, so a new notification does not replace an
     * earlier one.
     */
    private int notificationId;

    /**
     * Filled once in the static initializer at the end of the class; handlePush tests membership
     * through the private is...Type helpers.
     */
    private static final Set<PushNotificationType> dealerSchedulingTypes;
    private static final Set<PushNotificationType> foregroundSuppressedTypes;
    private static final Set<PushNotificationType> inboxRefreshTypes;
    private static final Set<PushNotificationType> accountEventTypes;
    private static final Set<PushNotificationType> ownerOnlyTypes;
    private static final Set<PushNotificationType> proofOfOwnershipTypes;

    /**
     * NotificationManagerFactory calls this constructor with its arguments in exactly this order.
     */
    PushNotificationManager(@a Context context,
                            DealersInteractor dealerInteractor,
                            Analytics analytics,
                            ServicesRequestManager vehicleRequestRepository,
                            AppPreferences2 tokenStore,
                            UserVehicleStore userVehicleRepository,
                            InboxRepositoryRx inboxRepository) {

        this.context = context;
        this.dealerInteractor = dealerInteractor;
        this.analytics = analytics;
        this.vehicleRequestRepository = vehicleRequestRepository;
        this.tokenStore = tokenStore;
        this.userVehicleRepository = userVehicleRepository;
        this.inboxRepository = inboxRepository;

        this.notificationId = 88888;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Steps run in a fixed order: recipient check, foreground drop of proof-of-ownership pushes,
     * service-change notification, vehicle and inbox refreshes, owner-only check, reminder
     * scheduling, then the notification itself. Early returns happen only at the recipient,
     * foreground and owner-only checks. Failures in refreshes and reminder building are logged,
     * and processing continues.
     */
    public void handlePush(Push push, boolean inForeground) {
        timber.log.Timber.d("[NOTIFICATION MANAGER] Push received: %s", push != null ? push.toString() : "null");

        // don't display push if no push present
        // or this push sent to another user
        if (push == null || !isCurrentUser(push.getProperty("userId"))) {
            timber.log.Timber.d("[NOTIFICATION MANAGER] Push is null or user has no access to notification. Push skipped.");
            return;
        }

        // proof of ownership pushes are not displayed while the app is in foreground
        if (inForeground && isProofOfOwnershipType(push.getType())) {
            return;
        }

        // Membership here only triggers notifyServiceChanged on the request manager; the push is
        // still shown whatever the value of inForeground.
        if (isForegroundSuppressedType(push.getType())) {
            vehicleRequestRepository.notifyServiceChanged();
        }

        // Forces a vehicle refresh and waits for it to finish, with any error only logged. This
        // runs before the owner-only check, so for membership types that sit in both sets, the
        // selection read below comes after this refresh.
        if (isAccountEventType(push.getType())) {
            try {
                userVehicleRepository.refreshVehicles(true)
                        .ignoreElement()
                        .blockingAwait();
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        // Blocks until observeUnreadCount(true) emits its first value, then discards it. A stream
        // that completes without a value makes firstOrError fail, and that error is only logged.
        if (isInboxRefreshType(push.getType())) {
            try {
                inboxRepository.observeUnreadCount(true)
                        .firstOrError()
                        .ignoreElement()
                        .blockingAwait();
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        // Owner-only types are dropped when no vehicle is selected or the selected one has GUEST
        // access. If reading the selection throws, the check is skipped and the push goes on to be
        // shown.
        if(isOwnerOnlyType(push.getType())) {
            try {
                Optional<UserVehicle> selectedVehicle = userVehicleRepository.fetchSelection().blockingGet();
                if (!selectedVehicle.isPresent() || selectedVehicle.get().getAccessType() == VehicleAccessType.GUEST) {
                    timber.log.Timber.d("Do not show owner only push for guest user");
                    return;
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }

        // A reminder is scheduled only when both DisplayUtils2 checks pass, the type is a
        // dealer-scheduling type, and the push carries both date and id properties.
        if (DisplayUtils2.isRemindersEnabled(context)) {
            if (DisplayUtils2.canAddReminders(context)) {
                if (isDealerSchedulingType(push.getType())
                        && push.hasProperty("date") && push.hasProperty("id")) {
                    String requestId = push.getProperty("id");
                    PushNotificationType type = push.getType();

                    // Stays null if the blocking fetch throws, and then no dealer reminder is
                    // added.
                    PushRequestInfo requestInfo = null;
                    try {
                        if (type == PushNotificationType.PLAN_SERVICE_CONFIRM || type == PushNotificationType.PLAN_SERVICE_CHANGED) {
                            requestInfo = buildMaintenancePayload(requestId, type);
                        } else if (type == PushNotificationType.SERVICE_CONFIRM || type == PushNotificationType.SERVICE_CHANGED) {
                            requestInfo = buildServicePayload(requestId, type);
                        } else if (type == PushNotificationType.TEST_DRIVE_CONFIRM || type == PushNotificationType.TEST_DRIVE_CHANGED) {
                            requestInfo = buildTestDrivePayload(requestId, type);
                        }
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }

                    // Any reminder stored under this push id is removed first, for CONFIRM and
                    // CHANGED types alike. A CHANGED push therefore clears the earlier reminder
                    // without adding a new one.
                    cancelNotification(push.getProperty("id"));

                    // Only CONFIRM types with a resolved id add a reminder. requestId here holds
                    // the dealer id taken from the fetched request, not the push id.
                    if (requestInfo!=null && !requestInfo.changed && requestInfo.requestId != null) {
                        showDealerNotification(requestInfo, push);
                    }
                }
            }
        }

        // Reached by every push that passed the checks above, whether or not a reminder was made.
        // The title is the localized notification title upper-cased with the default locale. The
        // analytics event is logged even when showNotification returns early because the body is
        // missing.
        showNotification(context.getString(StringRes.notification_title).toUpperCase(),push);
        analytics.logEvent(StringRes.push_received_event);
    }

    /**
     * Looks up the dealer by the id in requestInfo with a blocking call and formats a message from
     * its name, address and first phone, each falling back to an empty string. The message goes to
     * DisplayUtils2.addReminder, keyed by the push id; any failure is logged.
     */
    private void showDealerNotification(PushRequestInfo requestInfo, Push push) {
        try {
            DealerFull dealerFull = dealerInteractor.getDealerFull(requestInfo.requestId).blockingGet();

            String dealerName = dealerFull.getName() != null ? dealerFull.getName() : "";
            String dealerAddress = dealerFull.getAddress() != null ? dealerFull.getAddress() : "";
            String phone = !CollectionUtils.isEmpty(dealerFull.getPhones()) ? dealerFull.getPhones().get(0) : "";

            String message = context.getString(StringRes.dealer_reminder_message, dealerName, dealerAddress, phone);
            ArrayList<Integer> reminders = new ArrayList<>();
            reminders.add(24 * 60); //1 day
            reminders.add(2 * 60); //2 hours

            // If the fetched request gave no time slot, a DateRangeRequest built from the push's
            // own date property is used instead.
            DisplayUtils2.addReminder(context,
                    getNotificationTitle(push.getType(), context.getResources()), message,
                    requestInfo.timeSlot != null ? requestInfo.timeSlot : new DateRangeRequest(push.getDateProperty("date")),
                    push.getProperty("id"), reminders);
        } catch (Exception e) {
            timber.log.Timber.e(e,"DMNotificationManager : Error in dealer");
        }
    }

    /**
     * Blocks on the maintenance request fetch. When a request comes back, its start and end are
     * converted with toUserDateTime into the slot and its dealer id is taken. changed is true only
     * for PLAN_SERVICE_CHANGED, so PLAN_SERVICE_CONFIRM yields changed=false.
     */
    private PushRequestInfo buildMaintenancePayload(String requestId, PushNotificationType type) {
        MaintenanceCreateRequest maintenanceRequest = vehicleRequestRepository.getMaintenanceRequest(requestId).blockingGet();
        DateRangeRequest timeSlot = null;
        String dealerRequestId = null;

        if (maintenanceRequest != null) {
            timeSlot = new DateRangeRequest
                    (DateTimeUtilsKt.toUserDateTime(maintenanceRequest.getDateStart()),
                            DateTimeUtilsKt.toUserDateTime(maintenanceRequest.getDateEnd()));
            dealerRequestId = maintenanceRequest.getDealerId();
        }
        boolean changed = (type == PushNotificationType.PLAN_SERVICE_CHANGED);
        return new PushRequestInfo(dealerRequestId, timeSlot, changed);
    }

    /**
     * Same steps as buildMaintenancePayload, applied to service requests; changed is true only for
     * SERVICE_CHANGED.
     */
    private PushRequestInfo buildServicePayload(String requestId, PushNotificationType type) {
        ServiceBaseRequestV1 serviceRequest = vehicleRequestRepository.getServiceRequest(requestId).blockingGet();
        DateRangeRequest timeSlot = null;
        String dealerRequestId = null;

        if (serviceRequest != null) {
            timeSlot = new DateRangeRequest
                    (DateTimeUtilsKt.toUserDateTime(serviceRequest.getDateStart()),
                            DateTimeUtilsKt.toUserDateTime(serviceRequest.getDateEnd()));
            dealerRequestId = serviceRequest.getDealerId();
        }
        boolean changed = (type == PushNotificationType.SERVICE_CHANGED);
        return new PushRequestInfo(dealerRequestId, timeSlot, changed);
    }


    /**
     * Same steps applied to test-drive requests; changed is true only for TEST_DRIVE_CHANGED.
     */
    private PushRequestInfo buildTestDrivePayload(String requestId, PushNotificationType type) {
        TestDriveCreateRequest testDriveRequest = vehicleRequestRepository.getTestDriveRequest(requestId).blockingGet();
        DateRangeRequest timeSlot = null;
        String dealerRequestId = null;

        if (testDriveRequest != null) {
            timeSlot = new DateRangeRequest
                    (DateTimeUtilsKt.toUserDateTime(testDriveRequest.getDateStart()),
                            DateTimeUtilsKt.toUserDateTime(testDriveRequest.getDateEnd()));
            dealerRequestId = testDriveRequest.getDealerId();
        }
        boolean changed = (type == PushNotificationType.TEST_DRIVE_CHANGED);
        return new PushRequestInfo(dealerRequestId, timeSlot, changed);
    }

    /**
     * Removes the reminder stored under the given id. Any exception is logged, so handlePush still
     * goes on to show the push.
     */
    private void cancelNotification(String requestId) {
        try {
            DisplayUtils2.removeReminder(context, requestId);
        } catch (Exception e) {
            timber.log.Timber.e(e,"DMNotificationManager : Error in dealer");
        }
    }

    /**
     * Returns one title per CONFIRM/CHANGED pair of the six dealer-scheduling types; any other
     * type gets an empty string.
     */
    private String getNotificationTitle(PushNotificationType type, Resources resources) {
        switch (type) {
            case PLAN_SERVICE_CONFIRM:
            case PLAN_SERVICE_CHANGED:
                return resources.getString(StringRes.plan_service_title);
            case SERVICE_CONFIRM:
            case SERVICE_CHANGED:
                return resources.getString(StringRes.service_title);
            case TEST_DRIVE_CONFIRM:
            case TEST_DRIVE_CHANGED:
                return resources.getString(StringRes.test_drive_title);
            default:
                return "";
        }
    }

    /**
     * Reads the top activity of the app's first task from ActivityManager.getAppTasks and is empty
     * when the app has no tasks. showNotification calls it only on API 23 and above.
     */
    private static Optional<ComponentName> getTopActivity(Context anyContext) {
        ActivityManager activityManager = (ActivityManager) anyContext.getSystemService(Context.ACTIVITY_SERVICE);
        return Optional.of(activityManager.getAppTasks())
                .filter(appTasks -> !appTasks.isEmpty())
                .map(tasks -> tasks.get(0))
                .map(task -> task.getTaskInfo().topActivity);
    }


    private boolean isInboxRefreshType(PushNotificationType type){
        return inboxRefreshTypes.contains(type);
    }

    private boolean isOwnerOnlyType(PushNotificationType type){
        return ownerOnlyTypes.contains(type);
    }

    private boolean isProofOfOwnershipType(PushNotificationType type) {
        return proofOfOwnershipTypes.contains(type);
    }

    private boolean isDealerSchedulingType(PushNotificationType type) {
        return dealerSchedulingTypes.contains(type);
    }

    private boolean isForegroundSuppressedType(PushNotificationType type) {
        return foregroundSuppressedTypes.contains(type);
    }


    private boolean isAccountEventType(PushNotificationType type) {
        return accountEventTypes.contains(type);
    }

    /**
     * A missing or empty userId counts as addressed to the current user. Otherwise the stored user
     * id must match case-insensitively, so with no stored id every targeted push is rejected; for
     * example, push "ABC" and stored "abc" match.
     */
    private boolean isCurrentUser(String gotUserId) {
        return gotUserId == null || gotUserId.isEmpty() || (tokenStore.getUserId() != null
                && tokenStore.getUserId().equalsIgnoreCase(gotUserId));
    }

    /**
     * Returns without posting when the payload or its body is null. The expanded big-text style
     * shows the full body, while the collapsed line uses DisplayUtils2.toDisplayText of the same
     * body.
     */
    protected void showNotification(String title, Push push) {
        if (push.getPayload() == null || push.getPayload().getBody() == null) return;

        // The builder starts with channel "notification_channel", but on API 26 and above
        // setChannelId below replaces it with "my_channel".
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context, "notification_channel")
                .setSmallIcon(DrawableRes.notification_icon)
                .setContentTitle(title);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(push.getPayload().getBody());
        notBuilder.setStyle(bigTextStyle);
        notBuilder.setContentText(DisplayUtils2.toDisplayText(push.getPayload().getBody()));
        notBuilder.setAutoCancel(true);

        // Back stack for the splash activity opened from the notification
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // addParentStack adds the parent chain declared for the current top activity, not that
        // activity itself, below the splash intent. Below API 23 only the splash intent is
        // stacked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Optional<ComponentName> topActivity = getTopActivity(context);
            if (topActivity.isPresent()) {
                stackBuilder.addParentStack(topActivity.get());
            }
        }
        // The Push is attached as the "PUSH" extra on the top intent, which is the one a tap on
        // the notification opens.
        stackBuilder.addNextIntent(new Intent(context, SplashActivity.class)
                .putExtra("PUSH",push));

        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // Because notificationId is the request code, each notification gets its own
        // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
        // notification that is still shown.
        notBuilder.setContentIntent(resultPendingIntent);

        // Blue light, on for 1000 ms and off for 1000 ms. Lights and priority take effect below
        // API 26; on newer versions the channel's settings govern.
        notBuilder.setLights(Color.BLUE, 1000, 1000);
        notBuilder.setPriority(Notification.PRIORITY_HIGH);


        // On API 26 and above the channel is created on every notification. Creating an existing
        // channel id again keeps its current settings, so default importance applies only on first
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel";
            CharSequence CHANNEL_NAME = "Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notBuilder.setChannelId(notificationChannel.getId());
        }

        Notification not = notBuilder.build();
        // Play the default notification sound
        not.defaults |= Notification.DEFAULT_SOUND;
        // Posts with the current id, then advances it: the first notification uses 88888, the next
        // one 88889.
        notificationManager.notify(notificationId, not);
        notificationId++;
    }

    /**
     * Removes every notification the app has posted through NotificationManager, not only those
     * built by this class.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    static {
        // Several types sit in more than one set. For example, PLAN_SERVICE_CONFIRM triggers
        // notifyServiceChanged, an inbox refresh and reminder scheduling, while
        // MEMBERSHIP_ACTIVATED forces a vehicle refresh and is also owner-only.
        foregroundSuppressedTypes = EnumSet.of(PLAN_SERVICE_CONFIRM, PLAN_SERVICE_CHANGED, SERVICE_CONFIRM,
                SERVICE_CHANGED, TEST_DRIVE_CONFIRM, TEST_DRIVE_CHANGED, INSURANCE_CONFIRM, INSURANCE_CHANGED,
                AUTO_PARTS_CONFIRMED, AUTO_PARTS_CHANGED, LIFESTYLE_CONFIRM, LIFESTYLE_CHANGED);

        dealerSchedulingTypes = EnumSet.of(PLAN_SERVICE_CONFIRM, PLAN_SERVICE_CHANGED,
                SERVICE_CONFIRM, SERVICE_CHANGED, TEST_DRIVE_CHANGED, TEST_DRIVE_CONFIRM);

        accountEventTypes = EnumSet.of(GUEST_ACCESS_GRANTED, GUEST_ACCESS_REVOKED,
                GUEST_ACCESS_GUEST_CHANGE_PHONE, GUEST_ACCESS_GUEST_REMOVED, PROOF_OF_OWNERSHIP_CONFIRMED,
                PROOF_OF_OWNERSHIP_FAILURE, PROOF_OF_OWNERSHIP_REQUIRED, TRIAL_EXPIRES_SOON,
                MEMBERSHIP_EXPIRES_SOON, MEMBERSHIP_ACTIVATED, MULTIPLE_MEMBERSHIP_PAYMENTS, MEMBERSHIP_PAYMENT_FAILED,
                DEVICE_LEFT_ALLOWED_AREA_VALET_MODE, SPEED_ALERT_VALET_MODE);

        inboxRefreshTypes = EnumSet.of(
                DEALER_ANSWER,
                PLAN_SERVICE_CONFIRM,
                PLAN_SERVICE_CHANGED,
                SERVICE_CONFIRM,
                SERVICE_CHANGED,
                TEST_DRIVE_CONFIRM,
                TEST_DRIVE_CHANGED,
                INSURANCE_CONFIRM,
                INSURANCE_CHANGED,
                AUTO_PARTS_CONFIRMED,
                AUTO_PARTS_CHANGED,
                LIFESTYLE_CONFIRM,
                LIFESTYLE_CHANGED);

        ownerOnlyTypes = EnumSet.of(
                TRIAL_EXPIRES_SOON,
                MEMBERSHIP_EXPIRES_SOON,
                MEMBERSHIP_ACTIVATED,
                MULTIPLE_MEMBERSHIP_PAYMENTS,
                MEMBERSHIP_PAYMENT_FAILED);

        // Only these two types are dropped while in the foreground; PROOF_OF_OWNERSHIP_REQUIRED is
        // not in this set, so it is still shown.
        proofOfOwnershipTypes = EnumSet.of(PROOF_OF_OWNERSHIP_CONFIRMED, PROOF_OF_OWNERSHIP_FAILURE);
    }
}
