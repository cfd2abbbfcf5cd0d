package com.ralvadex.dm.lib.core.adapters.renderers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

/**
 * Row of a checkable list: a title and a check box.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final CheckBox checkBox;

    public ItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.vanillaCheckboxTitle);
        checkBox = itemView.findViewById(ViewIds.vanillaCheckboxCheck);
    }
}
