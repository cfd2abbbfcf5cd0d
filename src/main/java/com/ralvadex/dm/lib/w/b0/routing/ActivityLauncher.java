/*
 * Opens settings-related activities and builds ScreenStruct keys for settings screens. Each static
 * start method hands the given Context one intent. Some intents come from the target activity's
 * createIntent factory and others are built here as explicit Intents. The instance methods wrap
 * fixed key strings in new ScreenStruct objects.
 */
package com.ralvadex.dm.lib.w.b0.routing;

import android.content.Context;
import android.content.Intent;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.profile.EditActivity;
import com.ralvadex.dm.lib.features.settings.activities.CarCareActivity;
import com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.DistanceSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity;
import com.ralvadex.dm.lib.features.settings.activities.EmailTripLogbookActivity;
import com.ralvadex.dm.lib.features.settings.activities.NotificationsSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.PrivacySecuritySettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.ScheduledStartActivity;

/**
 * Starts the settings activities and creates the settings screen keys.
 */
public class ActivityLauncher {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_EULA_SETTINGS = "KEY_EULA_SETTINGS";
    public final String KEY_PROMOTION_CHANNELS = "KEY_PROMOTION_CHANNELS";
    public final String KEY_GEOFENCE_SETINGS = "KEY_GEOFENCE_SETINGS";


    public static void startCarCareActivity(Context context) {
        context.startActivity(CarCareActivity.createIntent(context));
    }

    public static void startCarSettingsActivity(Context context) {
        context.startActivity(CarSettingsActivity.createIntent(context));
    }

    public static void startDistanceSettingsActivity(Context context) {
        // This explicit Intent carries no flags, so the Context should be an Activity; Android
        // requires FLAG_ACTIVITY_NEW_TASK when starting from any other Context.
        context.startActivity(new Intent(context, DistanceSettingsActivity.class));
    }

    public static void startDriverComfortActivity(Context context) {
        context.startActivity(DriverComfortActivity.createIntent(context));
    }

    public static void startEditProfileActivity(Context context) {
        // The only launcher here that adds an extra: the int 2 under the key editType.
        context.startActivity(new Intent(context, EditActivity.class).putExtra("editType", 2));
    }

    public static void startEmailTripLogbookActivity(Context context) {
        context.startActivity(EmailTripLogbookActivity.createIntent(context));
    }

    public static void startNotificationsSettingsActivity(Context context) {
        context.startActivity(NotificationsSettingsActivity.createIntent(context));
    }

    public static void startPrivacySecuritySettingsActivity(Context context) {
        context.startActivity(new Intent(context, PrivacySecuritySettingsActivity.class));
    }

    public static void startScheduledStartActivity(Context context) {
        context.startActivity(ScheduledStartActivity.createIntent(context));
    }

    /**
     * Passes the literal rather than the KEY_EULA_SETTINGS field, so the two must be kept equal by
     * hand.
     */
    public ScreenStruct createEulaSettingKey() {
        return new ScreenStruct("KEY_EULA_SETTINGS");
    }

    public ScreenStruct createGeofenceSettingKey() {
        // Uses the same single-T spelling as the KEY_GEOFENCE_SETINGS field.
        return new ScreenStruct("KEY_GEOFENCE_SETINGS");
    }

    public ScreenStruct createPromotionChannelsKey() {
        return new ScreenStruct("KEY_PROMOTION_CHANNELS");
    }

    public ScreenStruct createSettingsKey() {
        // No field holds this key; it exists only as this literal.
        return new ScreenStruct("KEY_SETTINGS");
    }

    /** The accepted EULAs (EULA settings), as the legal screen opens them. */
    public ScreenStruct acceptedEulasRoute() {
        // Returns a new struct with the same key as createEulaSettingKey on each call.
        return createEulaSettingKey();
    }
}
