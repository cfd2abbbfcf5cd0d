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
 * bindHolder, bindItem, ...), and callers call them by different names too; each hook here hands
 * on to the next one round a ring, so whichever one a renderer overrides is reached from any of
 * them.
 */
public abstract class BaseRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> {

  private static final int CREATE_HOOKS = 4;
  private static final int BIND_HOOKS = 7;

  private final Class<M> type;
  private final Context context;
  private final OnItemClickListener<M> onItemClickListener;
  private RecyclerView.OnChildAttachStateChangeListener clickBinder;
  private int createHops;
  private int bindHops;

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
    return forwardCreate(0, parent);
  }

  public VH onCreateViewHolder(ViewGroup parent) {
    return forwardCreate(1, parent);
  }

  public VH createHolder(ViewGroup parent) {
    return forwardCreate(2, parent);
  }

  public VH onCreateHolder(ViewGroup parent) {
    return forwardCreate(3, parent);
  }

  public void bind(M item, VH holder) {
    forwardBind(0, item, holder);
  }

  public void onBindViewHolder(M item, VH holder) {
    forwardBind(1, item, holder);
  }

  public void bindViewHolder(M item, VH holder) {
    forwardBind(2, item, holder);
  }

  public void onBindItem(M item, VH holder) {
    forwardBind(3, item, holder);
  }

  public void onBindHolder(M item, VH holder) {
    forwardBind(4, item, holder);
  }

  public void bindHolder(M item, VH holder) {
    forwardBind(5, item, holder);
  }

  public void bindItem(M item, VH holder) {
    forwardBind(6, item, holder);
  }

  public void bindWithPayloads(M item, VH holder, List<Object> payloads) {
    bindViewHolderWithPayloads(item, holder, payloads);
  }

  public void bindViewHolderWithPayloads(M item, VH holder, List<Object> payloads) {
    bindPayload(item, holder, payloads);
  }

  /**
   * Without a payload hook of its own, a renderer rebinds the whole item.
   */
  public void bindPayload(M item, VH holder, List<Object> payloads) {
    onBindViewHolder(item, holder, payloads);
  }

  public void onBindViewHolder(M item, VH holder, List<Object> payloads) {
    bindViewHolder(item, holder, payloads);
  }

  public void bindViewHolder(M item, VH holder, List<Object> payloads) {
    bind(item, holder);
  }

  /**
   * Calls the create hook after the given one, round the ring; a renderer that overrides none
   * cannot make its rows.
   */
  private VH forwardCreate(int from, ViewGroup parent) {
    if (createHops >= CREATE_HOOKS - 1) {
      createHops = 0;
      throw new IllegalStateException("No view holder factory in " + getClass().getName());
    }
    createHops++;
    try {
      switch ((from + 1) % CREATE_HOOKS) {
        case 0:
          return createViewHolder(parent);
        case 1:
          return onCreateViewHolder(parent);
        case 2:
          return createHolder(parent);
        default:
          return onCreateHolder(parent);
      }
    } finally {
      createHops = 0;
    }
  }

  /**
   * Calls the bind hook after the given one, round the ring; a renderer whose layout is static
   * overrides none and binds nothing.
   */
  private void forwardBind(int from, M item, VH holder) {
    if (bindHops >= BIND_HOOKS - 1) {
      bindHops = 0;
      return;
    }
    bindHops++;
    try {
      switch ((from + 1) % BIND_HOOKS) {
        case 0:
          bind(item, holder);
          break;
        case 1:
          onBindViewHolder(item, holder);
          break;
        case 2:
          bindViewHolder(item, holder);
          break;
        case 3:
          onBindItem(item, holder);
          break;
        case 4:
          onBindHolder(item, holder);
          break;
        case 5:
          bindHolder(item, holder);
          break;
        default:
          bindItem(item, holder);
          break;
      }
    } finally {
      bindHops = 0;
    }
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
