package com.ralvadex.dm.lib.app.view.base;

import com.ralvadex.dm.lib.app.view.adapter.DiffCallback;

/**
 * Diffs a list of any rows by their own equals: an equal row is the same row, unchanged.
 */
public class ItemDiffer extends DiffCallback<Object> {

    @Override
    protected boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
