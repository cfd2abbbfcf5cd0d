/*
 * Inflates one bonus card operation row without attaching it to the parent and keeps its title,
 * date and amount text views. The fields are package-private so the adapter in this package can
 * fill them when binding.
 */
package com.ralvadex.dm.lib.ui.bonuscard;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class OperationViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView dateView;
    TextView amountView;

    public OperationViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_bonus_card_operation, parent, false));

        titleView = itemView.findViewById(ViewIds.operation_title);
        dateView = itemView.findViewById(ViewIds.operation_date);
        amountView = itemView.findViewById(ViewIds.operation_amount);
    }
}
