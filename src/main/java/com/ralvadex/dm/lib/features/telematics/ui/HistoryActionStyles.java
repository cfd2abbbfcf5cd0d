/*
 * Maps each history action type to a drawable resource and a localized label for history rows.
 * Both lookups are plain switches over the same sixteen cases; several types share one drawable,
 * such as horn and lights or the normal and valet variants, while every label differs per type. A
 * type without a case falls through to a transparent colour or an empty string.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;

import androidx.annotation.ColorRes;

import com.melvitec.sdk.model.HistoryActionType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;

public class HistoryActionStyles {

    /**
     * SPEED_ALERT and its valet variant, HORN and LIGHTS, PUNCH and SLOPE, both AREA_LEFT types
     * and both service mode types each share one resource. A null type makes the switch throw
     * NullPointerException.
     */
    @ColorRes
    public static int getActionColor(HistoryActionType type) {
        switch (type) {
            case ENGINE_STARTED:
                return DrawableRes.history_engine_started;
            case ENGINE_STOPPED:
                return DrawableRes.history_engine_stopped;
            case SPEED_ALERT:
                return DrawableRes.history_speed_alert;
            case SPEED_ALERT_IN_VALET_MODE:
                return DrawableRes.history_speed_alert;
            case DOORS_OPENED:
                return DrawableRes.history_doors_opened;
            case DOORS_CLOSED:
                return DrawableRes.history_doors_closed;
            case TRUNK_OPENED:
                return DrawableRes.history_trunk_opened;
            case TRUNK_CLOSED:
                return DrawableRes.history_trunk_closed;
            case HORN:
                return DrawableRes.history_signal;
            case LIGHTS:
                return DrawableRes.history_signal;
            case PUNCH:
                return DrawableRes.history_impact;
            case SLOPE:
                return DrawableRes.history_impact;
            case AREA_LEFT:
                return DrawableRes.history_area_left;
            case AREA_LEFT_IN_VALET_MODE:
                return DrawableRes.history_area_left;
            case SERVICE_MODE_ENABLED:
                return DrawableRes.history_service_mode;
            case SERVICE_MODE_DISABLED:
                return DrawableRes.history_service_mode;
        }
        // Fallback for any type without a case, so callers still get a usable resource id.
        return android.R.color.transparent;
    }

    /**
     * Resolves the label through the context's resources, so the text follows the current locale;
     * the valet variants of speed alert and area left get their own strings, unlike their shared
     * drawables.
     */
    public static String getActionLabel(Context context, HistoryActionType type) {
        switch (type) {
            case ENGINE_STARTED:
                return context.getResources().getString(StringRes.history_action_engine_started);

            case ENGINE_STOPPED:
                return context.getResources().getString(StringRes.history_action_engine_stopped);

            case SPEED_ALERT:
                return context.getResources().getString(StringRes.history_action_speed_alert);

            case SPEED_ALERT_IN_VALET_MODE:
                return context.getResources().getString(StringRes.history_action_speed_alert_valet);

            case DOORS_OPENED:
                return context.getResources().getString(StringRes.history_action_doors_opened);

            case DOORS_CLOSED:
                return context.getResources().getString(StringRes.history_action_doors_closed);

            case TRUNK_OPENED:
                return context.getResources().getString(StringRes.history_action_trunk_opened);

            case TRUNK_CLOSED:
                return context.getResources().getString(StringRes.history_action_trunk_closed);

            case HORN:
                return context.getResources().getString(StringRes.history_action_horn);

            case LIGHTS:
                return context.getResources().getString(StringRes.history_action_lights);

            case PUNCH:
                return context.getResources().getString(StringRes.history_action_punch);

            case SLOPE:
                return context.getResources().getString(StringRes.history_action_slope);

            case AREA_LEFT:
                return context.getResources().getString(StringRes.history_action_area_left);

            case AREA_LEFT_IN_VALET_MODE:
                return context.getResources().getString(StringRes.history_action_area_left_valet);

            case SERVICE_MODE_ENABLED:
                return context.getResources().getString(StringRes.history_action_service_mode_enabled);

            case SERVICE_MODE_DISABLED:
                return context.getResources().getString(StringRes.history_action_service_mode_disabled);
        }

        // Empty label for any type without a case; a null type throws from the switch before
        // reaching here.
        return "";
    }
}
