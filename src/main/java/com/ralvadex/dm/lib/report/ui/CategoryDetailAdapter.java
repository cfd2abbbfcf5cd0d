/*
 * Binds report categories into RecyclerView rows, each showing an icon, a title and, when the
 * category has DTC items, a section with one inflated text view per item. BaseRecyclerAdapter
 * calls onCreateViewHolder to inflate a row and look up its views once, then onBindViewHolder for
 * each category, which calls createItemView for every DTC item.
 */
package com.ralvadex.dm.lib.report.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.ReportCategory;
import com.melvitec.sdk.model.ReportCategoryItemDtc;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.extensions.ReportCategoryColors;

public class CategoryDetailAdapter extends BaseRecyclerAdapter<ReportCategory, CategoryDetailAdapter.CategoryDetailViewHolder> {

    public CategoryDetailAdapter(Context context) {
        super(ReportCategory.class, context);
    }

    @Override
    public CategoryDetailViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CategoryDetailViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ReportCategory data, CategoryDetailViewHolder holder) {
        // The id from ReportCategoryColors is passed as an image resource, so it must be an id the
        // ImageView can draw.
        holder.icon.setImageResource(ReportCategoryColors.getCategoryColorRes(data));
        holder.title.setText(data.getTitle());

        // A null list and an empty list are treated alike: both hide the DTC section.
        if (data.getDtcItems() == null || data.getDtcItems().isEmpty()) {
            holder.expandIndicator.setVisibility(View.GONE);
        } else {
            holder.expandIndicator.setVisibility(View.VISIBLE);

            // Holders are reused, so the children added for an earlier category are removed first;
            // without this the list would grow on every bind.
            holder.itemsContainer.removeAllViews();
            for (ReportCategoryItemDtc item : data.getDtcItems()) {
                holder.itemsContainer.addView(createItemView(holder, item));
            }
        }
    }


    private View createItemView(CategoryDetailViewHolder viewHolder, ReportCategoryItemDtc item) {
        // Passing the container as parent with attachToRoot false gives the view the container's
        // layout params and leaves adding it to the caller; the cast requires the layout's root to
        // be a TextView.
        TextView itemView = (TextView) LayoutInflater.from(viewHolder.itemView.getContext())
                .inflate(LayoutIds.item_category_dtc, viewHolder.itemsContainer, false);
        itemView.setText(item.getText());
        return itemView;
    }

    static class CategoryDetailViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final View expandIndicator;
        final LinearLayout itemsContainer;

        CategoryDetailViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_category_detail, parent, false));

            icon = itemView.findViewById(ViewIds.category_detail_icon);
            title = itemView.findViewById(ViewIds.category_detail_title);
            expandIndicator = itemView.findViewById(ViewIds.category_detail_dtc_section);
            itemsContainer = itemView.findViewById(ViewIds.category_detail_dtc_container);
        }
    }
}
