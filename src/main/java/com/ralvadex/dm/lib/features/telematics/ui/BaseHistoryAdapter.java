/*
 * Base for history list adapters that keeps the item class and context handling of
 * BaseRecyclerAdapter and adds a shared duration formatter, so subclasses such as the tracking
 * status adapter can render elapsed times as localized day, hour and minute text.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

import org.threeten.bp.Duration;

import java.util.Locale;

public abstract class BaseHistoryAdapter<M, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<M, VH> {

    public BaseHistoryAdapter(Class<M> clazz, Context context) {
        super(clazz, context);
    }

    /**
     * Picks the coarsest nonzero unit: 1 day 3 h 5 min prints days, hours mod 24 and minutes mod
     * 60; 2 h 5 min prints hours and minutes; anything under an hour prints only minutes, so under
     * a minute shows 0 minutes.
     */
    public static String formatDuration(Context context, Duration duration) {
        if (duration.toDays() >= 1) {
            return String.format(Locale.getDefault(), "%d %s %d %s %d %s",
                    duration.toDays(), context.getString(StringRes.duration_days),
                    duration.toHours() % 24, context.getString(StringRes.duration_hours),
                    duration.toMinutes() % 60, context.getString(StringRes.duration_minutes));
        } else if (duration.toHours() % 24 >= 1) {
            return String.format(Locale.getDefault(), "%d %s %d %s",
                    duration.toHours(), context.getString(StringRes.duration_hours),
                    duration.toMinutes() % 60, context.getString(StringRes.duration_minutes));
        } else {
            return String.format(Locale.getDefault(), "%d %s",
                    duration.toMinutes() % 60, context.getString(StringRes.duration_minutes));
        }
    }
}
