package com.ralvadex.dm.lib.app.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

/**
 * Renders items as rows with a title and a check box; the subclass fills the row, and every
 * change of the box goes to the listener with the item, its position and the new state.
 */
public abstract class CheckableListAdapter<T> extends BaseRecyclerAdapter<T, CheckableViewHolder> {

    public interface Listener<T> {
        void onItemSelected(T item, int position, boolean active);
    }

    private final Listener<T> listener;

    public CheckableListAdapter(Class<T> type, Context context, Listener<T> listener) {
        super(type, context);
        this.listener = listener;
    }

    @Override
    public CheckableViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.vanillaCheckbox, parent, false);
        return new CheckableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final T item, final CheckableViewHolder holder) {
        // The old listener is removed first, so filling the row does not report a change.
        holder.checkBox.setOnCheckedChangeListener(null);
        bindCheckableItem(item, holder);
        holder.checkBox.setOnCheckedChangeListener((button, checked) ->
                listener.onItemSelected(item, holder.getAdapterPosition(), checked));
    }

    protected abstract void bindCheckableItem(T item, CheckableViewHolder holder);
}
