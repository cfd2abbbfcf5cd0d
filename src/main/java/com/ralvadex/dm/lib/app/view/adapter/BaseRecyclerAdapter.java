package com.ralvadex.dm.lib.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Renders one item class inside a MultiTypeAdapter: makes the view holder and binds an item to it.
 * The renderers name their hooks differently (onCreateViewHolder, createHolder, onBindViewHolder,
 * bindItem, ...); each hook here hands on to the next one, so whichever one a renderer overrides
 * is reached from the adapter's createViewHolder and bind.
 */
public abstract class BaseRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> {

  private final Class<M> type;
  private final Context context;
  private final OnItemClickListener<M> onItemClickListener;
  private RecyclerView.OnChildAttachStateChangeListener clickBinder;

  public BaseRecyclerAdapter(Class<M> type, Context context) {
    this(type, context, null);
  }

  public BaseRecyclerAdapter(Class<M> type, Context context, OnItemClickListener<M> onItemClickListener) {
    this.type = type;
    this.context = context;
    this.onItemClickListener = onItemClickListener;
  }

  public Type getType() {
    return type;
  }

  public Context getContext() {
    return context;
  }

  public VH createViewHolder(ViewGroup parent) {
    return onCreateViewHolder(parent);
  }

  public VH onCreateViewHolder(ViewGroup parent) {
    return createHolder(parent);
  }

  public VH createHolder(ViewGroup parent) {
    return onCreateHolder(parent);
  }

  public VH onCreateHolder(ViewGroup parent) {
    throw new IllegalStateException("No view holder factory in " + getClass().getName());
  }

  public void bind(M item, VH holder) {
    onBindViewHolder(item, holder);
  }

  public void onBindViewHolder(M item, VH holder) {
    bindViewHolder(item, holder);
  }

  public void bindViewHolder(M item, VH holder) {
    onBindItem(item, holder);
  }

  public void onBindItem(M item, VH holder) {
    bindItem(item, holder);
  }

  /**
   * The last bind hook: a renderer whose layout is static overrides none and binds nothing.
   */
  public void bindItem(M item, VH holder) {
  }

  public void bindWithPayloads(M item, VH holder, List<Object> payloads) {
    bindPayload(item, holder, payloads);
  }

  public void bindPayload(M item, VH holder, List<Object> payloads) {
    bind(item, holder);
  }

  /**
   * With a click listener, each row of this renderer's item class calls it with the row's item and
   * position while the row is attached.
   */
  public void attach(final RecyclerView recyclerView) {
    if (onItemClickListener == null) {
      return;
    }
    clickBinder = new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(@NonNull View view) {
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (itemAt(recyclerView, holder.getAdapterPosition()) != null) {
          view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            M item = itemAt(recyclerView, position);
            if (item != null) {
              onItemClickListener.onItemClick(item, position);
            }
          });
        }
      }

      @Override
      public void onChildViewDetachedFromWindow(@NonNull View view) {
      }
    };
    recyclerView.addOnChildAttachStateChangeListener(clickBinder);
  }

  public void detach(RecyclerView recyclerView) {
    if (clickBinder != null) {
      recyclerView.removeOnChildAttachStateChangeListener(clickBinder);
      clickBinder = null;
    }
  }

  private M itemAt(RecyclerView recyclerView, int position) {
    if (position == RecyclerView.NO_POSITION || !(recyclerView.getAdapter() instanceof MultiTypeAdapter)) {
      return null;
    }
    Object item = ((MultiTypeAdapter<?>) recyclerView.getAdapter()).getItem(position);
    return item != null && item.getClass() == type ? type.cast(item) : null;
  }
}
