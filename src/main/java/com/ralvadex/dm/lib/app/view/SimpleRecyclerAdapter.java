/*
 * A RecyclerView adapter with a single layout. Every row inflates layoutResId into a plain
 * ItemViewHolder, and subclasses fill the row in bindItem. Each bind also sets a click listener
 * that passes the item at the bound position to the optional OnItemClickListener.
 */
package com.ralvadex.dm.lib.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected List<T> items;
  protected int layoutResId;
  protected OnItemClickListener listener;

  public SimpleRecyclerAdapter(Context context, @Nullable List<T> items, int layoutResId) {
    // A null list becomes an empty one so getItemCount works. A list that is passed in is kept as
    // the same object, so later changes to it show after a notify.
    this.items = items == null ? new ArrayList<>() : items;
    this.layoutResId = layoutResId;
  }

  private void onItemClick(int position, View view) {
    OnItemClickListener listener = this.listener;
    // With no listener set, clicks are ignored.
    if (listener != null) {
      listener.onItemClick(items.get(position), position);
    }
  }

  public abstract void bindItem(View view, int position, T item);

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem(holder.itemView, position, items.get(position));
    // The position is captured when the row is bound. A click reports whatever item is at that
    // index in items when the click happens.
    holder.itemView.setOnClickListener(v -> onItemClick(position, v));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(layoutResId, parent, false);
    return new ItemViewHolder(view);
  }

  public void setItems(List<T> items) {
    // Replaces the list and redraws every row.
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View parent) {
      super(parent);
    }
  }
}
