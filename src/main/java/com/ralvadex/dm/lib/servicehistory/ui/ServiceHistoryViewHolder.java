/*
 * Inflates the service history row layout and looks up its four text views once per holder so
 * binding avoids repeated lookups.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView date;
    public TextView mileage;
    public TextView price;

    public ServiceHistoryViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_service_history, parent, false));
        // By the IDs looked up, date holds the sum view, mileage the dealer view and price the
        // date view, which is how ServiceHistoryAdapter fills them.
        title = itemView.findViewById(ViewIds.service_history_number);
        date = itemView.findViewById(ViewIds.service_history_sum);
        mileage = itemView.findViewById(ViewIds.service_history_dealer);
        price = itemView.findViewById(ViewIds.service_history_date);
    }
}
