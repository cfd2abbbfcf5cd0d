package com.ralvadex.dm.lib.app.view.delegates;

import android.content.Context;

import com.ralvadex.dm.lib.app.view.list.CheckableListAdapter;

/**
 * A renderer of selectable rows; screens that list them take the selections through
 * OnSelectionViewListener.
 */
public abstract class SelectionDelegate<T> extends CheckableListAdapter<T> {

    public interface OnSelectionViewListener<T> extends CheckableListAdapter.Listener<T> {
    }

    public SelectionDelegate(Class<T> type, Context context, OnSelectionViewListener<T> listener) {
        super(type, context, listener);
    }
}
