/*
 * Renders one date line per history entry, showing the calendar day of the entry's timestamp.
 * createViewHolder inflates the date layout and wraps it in a TimestampViewHolder, and bindItem
 * writes the formatted date into its text view. Rows share the DateTextFormatter passed at
 * construction.
 */
package com.ralvadex.dm.lib.features.telematics.ui.timestamp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.history.filter.HistoryItemHolder;
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter;

public class TimestampAdapter extends BaseHistoryAdapter<HistoryItemHolder, TimestampViewHolder> {

    private final DateTextFormatter formatter;


    public TimestampAdapter(Context context, DateTextFormatter formatter) {
        super(HistoryItemHolder.class, context);
        this.formatter = formatter;
    }

    // region BaseHistoryAdapter implementation

    @Override
    public TimestampViewHolder createViewHolder(ViewGroup parent) {
        // The adapter's own context inflates the layout; attachToRoot is false because
        // RecyclerView adds the view itself.
        View layout = LayoutInflater.from(getContext()).inflate(LayoutIds.item_history_date, parent, false);
        return new TimestampViewHolder(layout);
    }

    @Override
    public void bindItem(HistoryItemHolder holder, TimestampViewHolder viewHolder) {
        // The timestamp is first turned into a local date in the user's zone, so entries near
        // midnight fall on the user's day, then formatted as a date only.
        String formattedDate = formatter.formatDate(DateTimeUtilsKt.toUserLocalDate(holder.getItem().getTimestamp()));
        viewHolder.timestampText.setText(formattedDate);
    }

    // endregion
    
}
