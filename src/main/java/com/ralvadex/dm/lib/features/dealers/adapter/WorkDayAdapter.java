/*
 * Lists a work schedule with one row per WorkDay, showing the full day name and the opening hours.
 * The adapter stores an optional text size and a DateTextFormatter and hands both to each new
 * holder in onCreateViewHolder; bind delegates to the holder's own bind. Today's row gets its own
 * colour, and a day without hours shows a fallback string in a separate colour.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.WorkDay;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;

public class WorkDayAdapter extends BaseRecyclerAdapter<WorkDay, WorkDayAdapter.WorkDayViewHolder> {
    private DateTextFormatter dateFormatter;
    /**
     * -1 means the layout's own text size is kept. The two-argument constructor leaves it at -1,
     * and any other value is applied in scaled pixels.
     */
    int textSize = -1;

    public WorkDayAdapter(Context context, int textSize, DateTextFormatter dateFormatter) {
        super(WorkDay.class, context);
        this.textSize = textSize;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public WorkDayViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WorkDayViewHolder(parent, textSize, dateFormatter);
    }

    @Override
    public void bind(WorkDay item, WorkDayViewHolder holder) {
        holder.bind(item);
    }

    /**
     * Leaves textSize at its -1 default, so rows keep the size from the layout.
     */
    public WorkDayAdapter(Context context, DateTextFormatter dateFormatter) {
        super(WorkDay.class, context);
        this.dateFormatter = dateFormatter;
    }

    public static class WorkDayViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView hoursText;
        private DateTextFormatter dateFormatter;


        /**
         * The size is applied once, when the holder is created, so every row of one adapter shares
         * the same size.
         */
        public WorkDayViewHolder(ViewGroup parent, int textSize, DateTextFormatter dateFormatter) {
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemWorkDay, parent, false));
            this.dateFormatter = dateFormatter;

            dateText = itemView.findViewById(ViewIds.workDayName);
            hoursText = itemView.findViewById(ViewIds.workDayHours);
            if (textSize != -1) {
                dateText.setTextSize(textSize);
                hoursText.setTextSize(textSize);
            }
        }

        /**
         * A null day is skipped and the holder's views are not changed.
         */
        public void bind(WorkDay workDay) {
            if (workDay != null) {
                dateText.setText(WorkScheduleFormatter.formatFullDayName(workDay.getDayOfWeek()));
                dateText.setTextColor(WorkScheduleFormatter.isToday(workDay.getDayOfWeek())
                        ? dateText.getContext().getResources().getColor(ColorIds.workDayToday)
                        : dateText.getContext().getResources().getColor(ColorIds.workDayDefault));

                // Stays null unless both times are set; with a start of 9:00 and an end of 18:00,
                // both are formatted by dateFormatter and inserted into the range string.
                String hoursPart = null;

                if (workDay.getStartTime() != null && workDay.getEndTime() != null) {
                    hoursPart = hoursText.getContext().getString(
                            StringRes.workDayHoursRange,
                            dateFormatter.formatTime(workDay.getStartTime()),
                            dateFormatter.formatTime(workDay.getEndTime()));
                }

                // isEmpty covers both the null case (a missing time) and an empty formatted
                // result, and either case shows the no-hours string.
                hoursText.setText(TextUtils.isEmpty(hoursPart)
                        ? hoursText.getContext().getString(StringRes.workDayNoHours)
                        : hoursPart);

                // The colour comes from WorkScheduleFormatter.hasNoHours, which is a separate rule
                // from the null check that chose the text above.
                int colorNoHours = hoursText.getContext().getResources().getColor(ColorIds.workDayNoHours);
                int colorWithHours = WorkScheduleFormatter.isToday(workDay.getDayOfWeek())
                        ? hoursText.getContext().getResources().getColor(ColorIds.workDayToday)
                        : hoursText.getContext().getResources().getColor(ColorIds.workDayDefault);
                hoursText.setTextColor(WorkScheduleFormatter.hasNoHours(workDay) ? colorNoHours : colorWithHours);
            }
        }
    }
}
