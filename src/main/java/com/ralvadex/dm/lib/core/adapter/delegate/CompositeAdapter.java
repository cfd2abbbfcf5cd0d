package com.ralvadex.dm.lib.core.adapter.delegate;

import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.core.ui.recycler.StatusItem;

import java.util.List;

/**
 * A MultiTypeAdapter for lists that are handed over whole as plain lists; the screens that use it
 * add their renderers under the names addDelegate, add and setDelegateAdapter.
 */
public class CompositeAdapter extends MultiTypeAdapter<Object> {

    /** The status row now at the end of the list, or null. */
    private StatusItem status;

    public CompositeAdapter() {
    }

    /**
     * Starts with the given renderers registered, in order.
     */
    public CompositeAdapter(BaseRecyclerAdapter... renderers) {
        for (BaseRecyclerAdapter renderer : renderers) {
            registerRenderer(renderer);
        }
    }

    public void addDelegate(BaseRecyclerAdapter renderer) {
        registerRenderer(renderer);
    }

    public void add(BaseRecyclerAdapter renderer) {
        registerRenderer(renderer);
    }

    public void addItemType(BaseRecyclerAdapter renderer) {
        registerRenderer(renderer);
    }

    /**
     * For a list of one kind of row.
     */
    public void setDelegateAdapter(BaseRecyclerAdapter renderer) {
        registerRenderer(renderer);
    }

    /**
     * Drops the row at the position; the list reports the removal to this adapter.
     */
    public void removeItemAt(int position) {
        items.remove(position);
    }

    /**
     * Shows a copy of the list; it is not watched for later changes.
     */
    public void setItems(List<?> newItems) {
        setItems(new ObservableList<Object>(newItems));
        notifyDataSetChanged();
    }

    /**
     * Puts a loading row at the end of the list (an ItemDelegate must be registered to draw it).
     */
    public void showLoading() {
        setStatus(StatusItem.LOADING);
    }

    /**
     * Puts a row at the end of the list that says the load failed and offers to reload.
     */
    public void showError() {
        setStatus(StatusItem.ERROR);
    }

    public void hideStatus() {
        setStatus(null);
    }

    private void setStatus(StatusItem newStatus) {
        if (status != null) {
            int position = items.indexOf(status);
            if (position >= 0) {
                items.remove(position);
            }
        }
        status = newStatus;
        if (newStatus != null) {
            items.add(newStatus);
        }
    }
}
