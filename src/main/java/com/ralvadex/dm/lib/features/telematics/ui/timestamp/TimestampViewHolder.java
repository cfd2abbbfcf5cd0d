/*
 * Holds the date text view of one timestamp row so TimestampAdapter can set its text. The view is
 * looked up once when the holder is created.
 */
package com.ralvadex.dm.lib.features.telematics.ui.timestamp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

public class TimestampViewHolder extends RecyclerView.ViewHolder {

    /**
     * Final and package-private; TimestampAdapter writes to it directly on each bind.
     */
    final TextView timestampText;


    public TimestampViewHolder(View layout) {
        super(layout);
        layout.findViewById(ViewIds.item_container);
        this.timestampText = layout.findViewById(ViewIds.date_text);
    }
    
}
