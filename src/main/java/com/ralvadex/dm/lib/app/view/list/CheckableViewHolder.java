package com.ralvadex.dm.lib.app.view.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

/**
 * A row with a title and a check box (the vanilla check box layout).
 */
public class CheckableViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final CheckBox checkBox;

    public CheckableViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(ViewIds.vanillaCheckboxTitle);
        checkBox = itemView.findViewById(ViewIds.vanillaCheckboxCheck);
    }
}
