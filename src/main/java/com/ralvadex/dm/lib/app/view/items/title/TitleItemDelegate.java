package com.ralvadex.dm.lib.app.view.items.title;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.view.items.spacer.SpacerItem;

/**
 * Renders the SpacerItem rows of a mixed list as empty space whose height is the given dimension
 * resource.
 */
public class TitleItemDelegate extends BaseRecyclerAdapter<SpacerItem, TitleItemDelegate.SpaceViewHolder> {

    private final int heightPx;

    public TitleItemDelegate(Context context, int heightDimenRes) {
        super(SpacerItem.class, context);
        this.heightPx = context.getResources().getDimensionPixelSize(heightDimenRes);
    }

    @Override
    public SpaceViewHolder createViewHolder(ViewGroup parent) {
        Space space = new Space(parent.getContext());
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return new SpaceViewHolder(space);
    }

    @Override
    public void bindViewHolder(SpacerItem item, SpaceViewHolder holder) {
        // A spacer shows nothing; its height is set when the view is made.
    }

    public static class SpaceViewHolder extends RecyclerView.ViewHolder {
        SpaceViewHolder(Space view) {
            super(view);
        }
    }
}
