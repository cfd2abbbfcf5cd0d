/*
 * Shows a list of reports, each row with an icon, a title and a formatted date, and hands the
 * tapped report to the listener given at construction. onBindViewHolder fills a reused
 * ReportViewHolder from ReportFormatter results and the injected DateTextFormatter, and sets a
 * fresh click listener that captures the bound report, so a tap passes on the row's current data.
 */
package com.ralvadex.dm.lib.report.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Report;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.extensions.ReportFormatter;

public class ReportAdapter extends BaseRecyclerAdapter<Report, ReportAdapter.ReportViewHolder> {
    private final DateTextFormatter formatter;
    private ValueConsumer<Report> listener;

    public ReportAdapter(Context context, DateTextFormatter formatter, ValueConsumer<Report> listener) {
        super(Report.class, context);
        this.formatter = formatter;
        this.listener = listener;
    }

    /**
     * Forwards the tapped report to the listener and ignores the view; a null listener makes the
     * tap throw NullPointerException.
     */
    private void onItemClick(Report data, View view) {
        listener.accept(data);
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(Report data, ReportViewHolder holder) {
        // The result of getReportBackgroundRes is used as a drawable id and getReportTitleRes as
        // a string id, with a color and a string as the fallback values. Changing either helper
        // changes what this row shows.
        int iconRes = ReportFormatter.getReportBackgroundRes(data, ColorIds.report_default);
        String title = getContext().getString(ReportFormatter.getReportTitleRes(data, StringRes.report_title_default));
        Drawable icon = getContext().getDrawable(iconRes);

        holder.icon.setImageDrawable(icon);
        holder.title.setText(title);
        // The report date is converted with toUserDateTime before formatting, and false is passed
        // to formatDateTime for every row.
        String text = formatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(data.getDate()), false);
        holder.date.setText(text);
        // Set on every bind rather than once in the holder, so the lambda captures the report now
        // bound to this reused row.
        holder.itemView.setOnClickListener(v -> onItemClick(data, v));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView icon;
        final AppCompatTextView date;
        final AppCompatTextView title;

        ReportViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(ViewIds.report_icon);
            date = itemView.findViewById(ViewIds.report_date);
            title = itemView.findViewById(ViewIds.report_title);
        }
    }
}
