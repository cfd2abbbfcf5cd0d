/*
 * Binds schedule items to expandable scheduler rows in a RecyclerView. For each item it builds a
 * local form of the schedule, then shows the enabled weekdays as the title, the time plus a fixed
 * suffix as the subtitle and the time alone in the time field. The row's edit, enable and delete
 * taps are routed to one SchedulerListener. Row views come from SchedulerViewHolder, whose layout
 * field this adapter fills.
 */
package com.ralvadex.dm.lib.features.settings.ui.scheduler;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.data.schedule.IdentifiedScheduleItem;
import com.ralvadex.dm.lib.data.schedule.LocalScheduleItem;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.LocalTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SchedulerAdapter extends BaseRecyclerAdapter<IdentifiedScheduleItem, SchedulerViewHolder> {


    private SchedulerListener listener;
    private final DateTextFormatter dateFormatter;

    /**
     * Callbacks receive the item converted back from the row's local form at the moment of the
     * tap.
     */
    public interface SchedulerListener {

        void onDeleteRequested(IdentifiedScheduleItem scheduleItem);

        void onEnabledChanged(IdentifiedScheduleItem scheduleItem);

        void onEditRequested(IdentifiedScheduleItem scheduleItem);

    }

    public SchedulerAdapter(Context context, SchedulerListener listener, DateTextFormatter dateFormatter) {
        super(IdentifiedScheduleItem.class, context);

        this.listener = listener;
        this.dateFormatter = dateFormatter;
    }


    @Override
    public SchedulerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SchedulerViewHolder(parent);
    }

    protected String formatSubtitle(LocalScheduleItem item) {
        // Example: hour 7, minute 5 gives the formatter's text for 07:05, then a comma and the
        // suffix string; LocalTime.of throws if the hour is outside 0-23 or the minute outside
        // 0-59.
        return dateFormatter.formatTime(LocalTime.of(item.getHour(), item.getMinute())) + ", " + getContext().getString(StringRes.schedulerSubtitleSuffix);
    }

    protected String formatDate(LocalScheduleItem item) {
        return dateFormatter.formatTime(LocalTime.of(item.getHour(), item.getMinute()));
    }

    protected String formatDayLabel(DayOfWeek dayOfWeek, boolean enabled) {
        // Disabled days give an empty label, which formatRepeatDays later skips.
        return enabled ? dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()) : "";
    }

    protected String formatRepeatDays(LocalScheduleItem item) {
        List<String> days = new ArrayList<>();
        // Boolean.TRUE.equals makes a null or false flag count as off.
        days.add(formatDayLabel(DayOfWeek.MONDAY, Boolean.TRUE.equals(item.isMonday())));
        days.add(formatDayLabel(DayOfWeek.TUESDAY, Boolean.TRUE.equals(item.isTuesday())));
        days.add(formatDayLabel(DayOfWeek.WEDNESDAY, Boolean.TRUE.equals(item.isWednesday())));
        days.add(formatDayLabel(DayOfWeek.THURSDAY, Boolean.TRUE.equals(item.isThursday())));
        days.add(formatDayLabel(DayOfWeek.FRIDAY, Boolean.TRUE.equals(item.isFriday())));
        days.add(formatDayLabel(DayOfWeek.SATURDAY, Boolean.TRUE.equals(item.isSaturday())));
        days.add(formatDayLabel(DayOfWeek.SUNDAY, Boolean.TRUE.equals(item.isSunday())));

        // Rotates the Monday-first list so it starts on the first day of the week. With Monday
        // (value 1) the distance is (7 - 0) % 7 = 0, so nothing moves; with Sunday (value 7) it is
        // 1, moving Sunday to the front; with Saturday (value 6) it is 2.
        Collections.rotate(days, (7 - (DisplayUtils2.firstDayOfWeek().getValue() - 1)) % 7);

        // Concatenate labels
        StringBuilder concatenated = new StringBuilder("");
        for (String day : days) {
            // A separator is added only after the first kept label, so Monday and Wednesday
            // enabled give "Mon, Wed" in an English locale, and no enabled days give an empty
            // string.
            if (day.isEmpty()) continue;

            concatenated.append(concatenated.length() == 0 ? "" : ", ");
            concatenated.append(day);
        }

        return concatenated.toString();
    }

    @Override
    public void onBindViewHolder(IdentifiedScheduleItem item, SchedulerViewHolder holder) {
        final LocalScheduleItem localItem = LocalScheduleItem.ofNow(item);

        holder.layout.setTitle(formatRepeatDays(localItem));
        holder.layout.setSubTitle(formatSubtitle(localItem));
        holder.layout.setTime(formatDate(localItem));

        // A new listener is set on every bind, so a recycled row always reports for the item it
        // now shows.
        holder.layout.setSchedulerListener(new SchedulerItemListener() {
            @Override
            public void onEditRequested() {
                listener.onEditRequested(localItem.toScheduleItem());
            }

            @Override
            public void onEnabledChanged() {
                listener.onEnabledChanged(localItem.toScheduleItem());
            }

            @Override
            public void onDeleteRequested() {
                listener.onDeleteRequested(localItem.toScheduleItem());
            }
        });
    }
}
