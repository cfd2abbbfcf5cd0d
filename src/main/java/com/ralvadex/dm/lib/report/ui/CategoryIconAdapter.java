/*
 * Binds report categories into rows that show an icon chosen by the category's severity and the
 * category title. onCreateViewHolder inflates the row, the holder looks up its two views once, and
 * onBindViewHolder sets both for each category.
 */
package com.ralvadex.dm.lib.report.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.ReportCategory;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class CategoryIconAdapter extends BaseRecyclerAdapter<ReportCategory, CategoryIconAdapter.CategoryIconViewHolder> {

    public CategoryIconAdapter(Context context) {
        super(ReportCategory.class, context);
    }

    @Override
    public CategoryIconViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CategoryIconViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_category_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportCategory data, CategoryIconViewHolder holder) {
        // Each of the four listed severities maps to its own drawable; a value outside these cases
        // sets no image, so a reused row keeps the icon it showed before. A null severity throws
        // NullPointerException here.
        switch (data.getSeverity()) {
            case OK:
                holder.icon.setImageResource(DrawableRes.ic_category_ok);
                break;
            case WARNING:
                holder.icon.setImageResource(DrawableRes.ic_category_warning);
                break;
            case ERROR:
                holder.icon.setImageResource(DrawableRes.ic_category_error);
                break;
            case UNKNOWN:
                holder.icon.setImageResource(DrawableRes.ic_category_unknown);
                break;
        }
        holder.title.setText(data.getTitle());
    }

    static class CategoryIconViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView icon;
        final AppCompatTextView title;

        CategoryIconViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(ViewIds.category_icon);
            title = itemView.findViewById(ViewIds.category_title);
        }
    }
}
