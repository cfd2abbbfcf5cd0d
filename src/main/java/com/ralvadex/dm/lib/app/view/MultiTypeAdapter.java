/*
 * A RecyclerView adapter for an observable list of mixed item types, where each item is drawn by
 * the renderer registered for its exact class. A position's view type is the index of its renderer
 * in registration order, so onCreateViewHolder finds the renderer by that number and binding finds
 * it again from the item. The adapter listens to its ObservableList and turns each change into the
 * matching notify call. setItems moves that listener to the new list and, when a differ is set,
 * dispatches a DiffUtil result.
 */
package com.ralvadex.dm.lib.app.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.app.view.adapter.DiffCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter
    implements ObservableList.Listener {

  protected ObservableList<T> items = new ObservableList<>();

  {
    // The instance initializer registers this adapter as the list's listener as soon as the field
    // exists, before any constructor body runs.
    items.addListener(this);
  }

  /**
   * Kept in step with renderers: index i of registeredTypes is the type drawn by renderers[i].
   */
  protected List<Type> registeredTypes = new ArrayList<>();
  protected List<BaseRecyclerAdapter> renderers = new ArrayList<>();
  /**
   * Holders that are currently bound. Rebinding moves a holder to the end, and recycling removes
   * it.
   */
  protected List<RecyclerView.ViewHolder> boundHolders = new ArrayList<>();

  protected DiffCallback<T> differ;

  private int indexForPosition(int position) {
    return indexForItem(items.get(position));
  }

  private int indexForItem(Object item) {
    Class clazz = item.getClass();
    // The match is on the exact class. An item whose class only extends a registered class throws
    // here.
    int index = registeredTypes.indexOf(clazz);
    if (index == -1) {
      throw new IllegalArgumentException("ViewRenderer not registered for this type: " + clazz);
    }
    return index;
  }

  @Override public void onItemRangeInserted(int start, int count) {
    notifyItemRangeInserted(start, count);
  }

  @Override public void onItemRangeChanged(int start, int count) {
    notifyItemRangeChanged(start, count);
  }

  @Override public void onChanged() {
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {
    return indexForPosition(position);
  }

  @Override public void onItemRangeRemoved(int start, int count) {
    notifyItemRangeRemoved(start, count);
  }

  @Override public void onItemChanged(int position, Object payload) {
    notifyItemChanged(position, payload);
  }

  public void registerRenderer(BaseRecyclerAdapter renderer) {
    Type type = renderer.getType();
    if (registeredTypes.contains(type)) {
      // Registering the same type twice throws, so each view type index maps to exactly one
      // renderer.
      throw new IllegalArgumentException("ViewRenderer already registered for this type: " + type);
    }
    registeredTypes.add(type);
    renderers.add(renderer);
  }

  public T getItem(int position) {
    if (position < 0 || position >= items.size()) {
      return null;
    } else {
      return items.get(position);
    }
  }

  public BaseRecyclerAdapter getRenderer(int position) {
    int index = indexForPosition(position);
    return renderers.get(index);
  }

  protected BaseRecyclerAdapter findRenderer(Object item) {
    int index = indexForItem(item);
    return renderers.get(index);
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    for (BaseRecyclerAdapter renderer : renderers) {
      renderer.attach(recyclerView);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // RecyclerView's base method passes on to the two-argument overload, which is empty, so this
    // call does nothing visible.
    super.onBindViewHolder(holder, position, payloads != null ? payloads : new ArrayList<>());
    T item = items.get(position);
    BaseRecyclerAdapter renderer = findRenderer(item);
    // Empty payloads mean a full bind. Otherwise the renderer applies only the partial changes in
    // the payloads.
    if (payloads == null || payloads.isEmpty()) {
      renderer.bind(item, holder);
    } else {
      //noinspection unchecked
      renderer.bindWithPayloads(item, holder, payloads);
    }

    boundHolders.remove(holder);
    boundHolders.add(holder);
  }

  /**
   * RecyclerView calls the three-argument overload, so this one is left empty.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is the renderer index produced by getItemViewType.
    BaseRecyclerAdapter renderer = renderers.get(viewType);

    return renderer.createViewHolder(parent);
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    for (BaseRecyclerAdapter renderer : renderers) {
      renderer.detach(recyclerView);
    }
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    boundHolders.remove(holder);
  }

  public void setDiffer(DiffCallback<T> differ) {
    this.differ = differ;
  }

  public ObservableList<T> getItems() {
    return items;
  }

  public void setItems(@NonNull ObservableList<T> newItems) {
    if (differ != null) {
      // The differ gets the old and new lists before the diff is calculated. The diff runs on the
      // calling thread while items still points at the old list.
      differ.onItemsReplaced(items, newItems);
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(differ);
      items.removeListener(this);
      items = newItems;
      // The old list no longer notifies this adapter.
      items.addListener(this);
      // Updates are sent after the swap, so getItemCount already reports the new size when
      // RecyclerView applies them.
      diffResult.dispatchUpdatesTo(this);
    } else {
      // Without a differ, the lists are swapped with no notify call. attachItems adds the full
      // refresh.
      items.removeListener(this);
      items = newItems;
      items.addListener(this);
    }
  }

  /**
   * Shows and follows a list that may already hold rows, such as a view model's list after the
   * view is recreated: the adapter takes the list and redraws it whole.
   */
  public void attachItems(@NonNull ObservableList<T> newItems) {
    setItems(newItems);
    // This redraw follows setItems on both paths, including after a diff has already been
    // dispatched.
    notifyDataSetChanged();
  }
}
