package com.ralvadex.dm.lib.app.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.adapters.items.LoadMoreItem;

/**
 * Renders the load-more row of a paged list with the given layout; each time the row is bound
 * (it came into view) the listener is asked for the next page.
 */
public class LoadMoreDelegate extends BaseRecyclerAdapter<LoadMoreItem, RecyclerView.ViewHolder> {

    public interface Listener {
        void onLoadMore();
    }

    private final int layoutId;
    private final Listener listener;

    public LoadMoreDelegate(int layoutId, Context context, Listener listener) {
        super(LoadMoreItem.class, context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(LoadMoreItem item, RecyclerView.ViewHolder holder) {
        listener.onLoadMore();
    }
}
