/*
 * Renders NamePair items as title rows that show only the first value of each pair in a single
 * text view. The typed click listener is passed on to the base adapter, and the nested holder
 * looks up its label once when it is created.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.dealers.shopitem.NamePair;

public class TitleAdapter extends BaseRecyclerAdapter<NamePair, TitleAdapter.TitleViewHolder> {

    public TitleAdapter(Context context, OnItemClickListener<NamePair> onItemClickListener) {
        super(NamePair.class, context, onItemClickListener);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(parent);
    }

    @Override
    public void bind(NamePair item, TitleViewHolder holder) {
        // Only getFirst is shown; the pair's other value is not used by this adapter.
        holder.label.setText(item.getFirst());
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public TitleViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemTitle, parent, false));
            label = itemView.findViewById(ViewIds.titleText);
        }
    }
}
