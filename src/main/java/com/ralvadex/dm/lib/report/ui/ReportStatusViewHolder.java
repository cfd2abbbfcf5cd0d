/*
 * Holds the views of one report status card, inflated from the status layout and looked up once so
 * ReportStatusAdapter can bind them on every reuse.
 */
package com.ralvadex.dm.lib.report.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.widget.vhc.MilStatusesView;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;

/**
 * Package-private, so only classes in this package, such as ReportStatusAdapter, can create it or
 * reach its fields.
 */
class ReportStatusViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView icon;
    TextView title;
    TextView subtitle;
    View actionButton;
    MilStatusesView statusIndicators;
    View placeholder;

    ReportStatusViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root gets layout params.
        super(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_report_status, parent, false));

        icon = itemView.findViewById(ViewIds.report_status_icon);
        title = itemView.findViewById(ViewIds.report_status_title);
        subtitle = itemView.findViewById(ViewIds.report_status_subtitle);
        placeholder = itemView.findViewById(ViewIds.report_status_placeholder);
        statusIndicators = itemView.findViewById(ViewIds.report_status_indicators);
        actionButton = itemView.findViewById(ViewIds.report_status_action);
    }
}
