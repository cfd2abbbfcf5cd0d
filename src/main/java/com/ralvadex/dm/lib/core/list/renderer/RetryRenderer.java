package com.ralvadex.dm.lib.core.list.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.list.HeaderItem;

/**
 * Renders the trailing row of a paged list (a HeaderItem standing for "more to load") with the
 * given layout; a tap on the row asks the listener to load the page again.
 */
public class RetryRenderer extends BaseRecyclerAdapter<HeaderItem, RetryRenderer.RetryViewHolder> {

    /** Told when the user taps the retry row. */
    public interface Listener {
        void onRetry();
    }

    @LayoutRes
    private final int layoutRes;
    private final Listener listener;

    public RetryRenderer(@LayoutRes int layoutRes, Context context, Listener listener) {
        super(HeaderItem.class, context);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public RetryViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RetryViewHolder(view);
    }

    @Override
    public void bindViewHolder(HeaderItem item, RetryViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    public static class RetryViewHolder extends RecyclerView.ViewHolder {
        public RetryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
