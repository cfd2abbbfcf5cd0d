package com.ralvadex.dm.lib.app.view.items.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.view.items.divider.DividerItem;

/**
 * Renders the DividerItem rows of a mixed list as a thin line drawn with the theme's list divider.
 */
public class HeaderItemDelegate extends BaseRecyclerAdapter<DividerItem, HeaderItemDelegate.DividerViewHolder> {

    public HeaderItemDelegate(Context context) {
        super(DividerItem.class, context);
    }

    @Override
    public DividerViewHolder createViewHolder(ViewGroup parent) {
        TypedArray attributes = parent.getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = attributes.getDrawable(0);
        attributes.recycle();
        View line = new View(parent.getContext());
        line.setBackground(divider);
        // The drawable's own height when it has one, otherwise one pixel.
        int height = divider != null && divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new DividerViewHolder(line);
    }

    @Override
    public void bindViewHolder(DividerItem item, DividerViewHolder holder) {
        // A divider carries no data; the line is drawn as made.
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View view) {
            super(view);
        }
    }
}
