/*
 * Renders SectionVisibility items as section rows whose title and footer each appear only when
 * their flag is set. The two click listeners are given once, at construction, and shared by all
 * rows.
 */
package com.ralvadex.dm.lib.employees.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.employees.visibility.SectionVisibility;

public class SectionVisibilityAdapter extends BaseRecyclerAdapter<SectionVisibility, SectionHeaderViewHolder> {
    private View.OnClickListener headerClickListener;
    private View.OnClickListener footerClickListener;

    public SectionVisibilityAdapter(Context context, View.OnClickListener headerClickListener, View.OnClickListener footerClickListener) {
        super(SectionVisibility.class, context);
        this.headerClickListener = headerClickListener;
        this.footerClickListener = footerClickListener;
    }

    @Override
    public SectionHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SectionHeaderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(SectionVisibility model, SectionHeaderViewHolder holder) {
        // With both flags false the whole row is GONE. A new SectionVisibility, whose flags start
        // false, therefore takes no space.
        holder.itemView.setVisibility((model.isHeaderVisible() || model.isFooterVisible()) ? View.VISIBLE : View.GONE);
        holder.titleView.setVisibility(model.isHeaderVisible() ? View.VISIBLE : View.GONE);
        holder.subtitleView.setVisibility(model.isFooterVisible() ? View.VISIBLE : View.GONE);

        // A null listener leaves whatever listener the view already had. Both fields are set only
        // in the constructor, so every row gets the same pair.
        if (headerClickListener != null) {
            holder.titleView.setOnClickListener(headerClickListener);
        }
        if (footerClickListener != null) {
            holder.subtitleView.setOnClickListener(footerClickListener);
        }
    }

}
