/*
 * Shows event history entries as rows and passes a tapped entry to an optional ValueConsumer.
 * createViewHolder builds an EventViewHolder, and bindItem fills it from one EventItem. bindItem
 * reads selection state from the EventItem wrapper and action type and timestamp from the wrapped
 * event. The DateTextFormatter given at construction formats the time shown under the title.
 */
package com.ralvadex.dm.lib.features.telematics.ui.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.HistoryItemEvent;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.HistoryActionStyles;

public class EventAdapter extends BaseHistoryAdapter<EventItem, EventViewHolder> {

    /**
     * May be null; taps are then ignored rather than failing.
     */
    private final ValueConsumer<EventItem> clickListener;
    private final DateTextFormatter formatter;

    public EventAdapter(Context context, DateTextFormatter formatter, ValueConsumer<EventItem> clickListener) {
        super(EventItem.class, context);
        this.clickListener = clickListener;
        this.formatter = formatter;
    }

    // region Button Handlers

    private void onItemClick(EventItem model, View view) {
        // Guards the optional listener so an adapter built without one still binds rows.
        if (clickListener != null) {
            clickListener.accept(model);
        }
    }

    // endregion


    @Override
    public EventViewHolder createViewHolder(ViewGroup parent) {
        return new EventViewHolder(parent);
    }

    @SuppressLint("InflateParams")
    @Override
    public void bindItem(EventItem model, EventViewHolder holder) {
        // The listener is replaced on every bind, so a recycled holder always reports the model it
        // currently shows, not the one it was first bound to.
        holder.itemRoot.setOnClickListener(v -> onItemClick(model, v));

        HistoryItemEvent itemModel = model.getEvent();
        // Activated state and badge visibility are both set on every bind, so a recycled holder
        // never keeps a previous item's selection.
        holder.itemRoot.setActivated(model.isSelected());
        holder.badgeView.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
        holder.titleText.setText(HistoryActionStyles.getActionLabel(getContext(), itemModel.getActionType()));
        // The raw timestamp is converted to the user's date-time before formatTime, so the
        // subtitle shows only the local time of the event.
        holder.subtitleText.setText(formatter.formatTime(DateTimeUtilsKt.toUserDateTime(itemModel.getTimestamp())));
        holder.iconView.setImageResource(HistoryActionStyles.getActionColor(itemModel.getActionType()));
    }
}
