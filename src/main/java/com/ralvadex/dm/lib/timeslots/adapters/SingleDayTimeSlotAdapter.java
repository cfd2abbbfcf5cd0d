/*
 * Lists single-day date ranges as rows, each with a formatted label and a button. Tapping a button
 * turns that row's range into a TimeSlotsFilter of type SINGLE_DAY. It pushes that filter to the
 * ValueConsumer supplied by the owner, and the owner decides what a selection does.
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
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.requests.model.DateRange;
import com.ralvadex.dm.lib.requests.model.TimeSlotsFilter;

public class SingleDayTimeSlotAdapter extends BaseRecyclerAdapter<DateRange, SingleDayTimeSlotAdapter.SingleDayViewHolder> {

    private ValueFormatter formatter;
    /**
     * Receives every selection made in this list; it is final because the adapter forwards to one
     * consumer for its whole life.
     */
    private final ValueConsumer<TimeSlotsFilter> selectionRelay;

    public SingleDayTimeSlotAdapter(Context context, ValueFormatter formatter, ValueConsumer<TimeSlotsFilter> selectionRelay) {
        super(DateRange.class, context);
        this.formatter = formatter;
        this.selectionRelay = selectionRelay;
    }

    @Override
    public void onBindItem(DateRange item, SingleDayViewHolder holder) {
        // The label always uses the SINGLE_DAY format, whatever the range spans.
        holder.label.setText(formatter.formatTimeRange(item.getStart(), item.getEnd(), TimeSlotsShowType.SINGLE_DAY));
        // The listener is replaced on every bind, so a recycled holder emits the range of the item
        // it currently shows and not the item it showed before.
        holder.button.setOnClickListener(button -> emitSelection(item, button));
    }

    /**
     * Builds a new filter from the range's start and end each time, tagging it SINGLE_DAY so
     * consumers can tell it came from this list.
     */
    private void emitSelection(DateRange item, View button) {
        this.selectionRelay.accept(new TimeSlotsFilter(
                item.getStart(),
                item.getEnd(),
                TimeSlotsShowType.SINGLE_DAY)
        );
    }

    @Override
    public SingleDayViewHolder onCreateHolder(ViewGroup parent) {
        return new SingleDayViewHolder(parent);
    }

    public static class SingleDayViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up after the superclass constructor has inflated
         * singleDayTimeSlotItem, so itemView is ready here.
         */
        public TextView label = itemView.findViewById(ViewIds.singleDayText);
        public TextView button = itemView.findViewById(ViewIds.singleDayButton);

        public SingleDayViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.singleDayTimeSlotItem,
                            parent,
                            false));
        }
    }
}
