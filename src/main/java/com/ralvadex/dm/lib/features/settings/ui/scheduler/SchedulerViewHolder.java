/*
 * Holds one scheduler row. The item layout is inflated without attaching it to the parent, since
 * RecyclerView attaches it itself, and its SchedulerExpandableLayout is kept for the adapter to
 * fill on bind.
 */
package com.ralvadex.dm.lib.features.settings.ui.scheduler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class SchedulerViewHolder extends RecyclerView.ViewHolder {

    final SchedulerExpandableLayout layout;

    SchedulerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemScheduler, parent, false));

        layout = itemView.findViewById(ViewIds.schedulerLayout);
    }

}
