/*
 * Renders TimeSlotsFilter items as fixed-width cells that show a formatted time range. Unavailable
 * slots are drawn disabled. The cell width comes from the slot's show type and, for intervals,
 * from the UnitSettings clock setting. A tap on an enabled cell forwards the bound filter,
 * unchanged, to the ValueConsumer supplied by the owner.
 */
package com.ralvadex.dm.lib.timeslots.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.requests.model.TimeSlotsFilter;
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter;

public class TimeSlotCellAdapter extends BaseRecyclerAdapter<TimeSlotsFilter, TimeSlotCellAdapter.TimeSlotCellViewHolder> {

    private ValueFormatter formatter;
    /**
     * Consulted only for its 24-hour-clock flag when sizing INTERVAL cells.
     */
    private UnitSettings sizeProvider;
    private final ValueConsumer<TimeSlotsFilter> selectionRelay;

    public TimeSlotCellAdapter(Context context,
                               ValueFormatter formatter,
                               UnitSettings sizeProvider,
                               ValueConsumer<TimeSlotsFilter> selectionRelay) {
        super(TimeSlotsFilter.class, context);
        this.formatter = formatter;
        this.sizeProvider = sizeProvider;
        this.selectionRelay = selectionRelay;
    }

    @Override
    public void onBindItem(TimeSlotsFilter item, TimeSlotCellViewHolder holder) {
        // Width is set on every bind because a recycled cell may previously have held a slot of
        // another show type.
        holder.label.setWidth(resolveWidth(getContext(), item.getShowType()));
        holder.label.setText(formatter.formatTimeRange(item.getStart(), item.getEnd(), item.getShowType()));
        // The label and the whole cell are both disabled for unavailable slots. A disabled view
        // does not deliver clicks, so the listener set below fires only for available slots.
        holder.label.setEnabled(item.isAvailable());
        holder.itemView.setEnabled(item.isAvailable());
        holder.itemView.setOnClickListener(button -> onCellClicked(item, button));
    }

    // Cell width depends on the slot type and, for intervals, on the clock format
    private int resolveWidth(Context context, TimeSlotsShowType showType) {
        // A null show type would throw here, since a switch on an enum dereferences it. A
        // DATE_START cell gets TimeSlotWidth.SMALL.maxWidth. An INTERVAL cell gets MEDIUM with a
        // 24-hour clock and LARGE otherwise; each value goes through DisplayUtils2.toPixels.
        switch (showType) {
            case DATE_START:
                return DisplayUtils2.toPixels(context, TimeSlotsPresenter.TimeSlotWidth.SMALL.maxWidth);
            case INTERVAL: {
                if (sizeProvider.uses24HourClock()) {
                    return DisplayUtils2.toPixels(context, TimeSlotsPresenter.TimeSlotWidth.MEDIUM.maxWidth);
                } else {
                    return DisplayUtils2.toPixels(context, TimeSlotsPresenter.TimeSlotWidth.LARGE.maxWidth);
                }
            }
        }

        // Every other show type, including SINGLE_DAY, falls through to a width of 0.
        return 0;
    }

    private void onCellClicked(TimeSlotsFilter item, View button) {
        // Unlike the single-day list, the exact filter object that was bound is passed on, keeping
        // its show type and availability.
        this.selectionRelay.accept(item);
    }

    @Override
    public TimeSlotCellViewHolder onCreateHolder(ViewGroup parent) {
        return new TimeSlotCellViewHolder(parent);
    }

    public static class TimeSlotCellViewHolder extends RecyclerView.ViewHolder {
        public TextView label = itemView.findViewById(ViewIds.timeSlotCellText);

        public TimeSlotCellViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.timeSlotCellItem,
                            parent,
                            false));
        }

    }
}
