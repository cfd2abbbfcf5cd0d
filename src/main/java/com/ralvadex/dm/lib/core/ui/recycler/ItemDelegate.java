package com.ralvadex.dm.lib.core.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

/**
 * Draws the status row of a list in the given layout. A tap on the row of a failed load asks the
 * listener to load again; the loading row does nothing on a tap.
 */
public class ItemDelegate extends BaseRecyclerAdapter<StatusItem, RecyclerView.ViewHolder> {

    /**
     * Told when the user asks to load the list again.
     */
    public interface Listener {
        void onReloadRequested();
    }

    private final int layoutRes;
    private final Listener listener;

    public ItemDelegate(int layoutRes, Context context, Listener listener) {
        super(StatusItem.class, context);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bind(StatusItem item, RecyclerView.ViewHolder holder) {
        if (item.isError()) {
            holder.itemView.setOnClickListener(v -> listener.onReloadRequested());
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }
}
