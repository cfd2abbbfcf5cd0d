package com.ralvadex.dm.lib.app.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * Diffs the list that a MultiTypeAdapter shows against the list that replaces it; the adapter
 * hands both over just before it computes the diff.
 */
public abstract class DiffCallback<T> extends DiffUtil.Callback {

  protected List<T> oldItems = Collections.emptyList();
  protected List<T> newItems = Collections.emptyList();

  public void onItemsReplaced(List<T> oldItems, List<T> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;
  }

  @Override
  public int getOldListSize() {
    return oldItems.size();
  }

  @Override
  public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
  }

  protected abstract boolean areItemsTheSame(T oldItem, T newItem);
}
