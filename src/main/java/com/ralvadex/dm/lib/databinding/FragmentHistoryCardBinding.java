/*
 * Binds the history card layout. mapBindings fills 13 slots: the root at 0, the tagged header at
 * 1, and the views listed in sViewsWithIds at 2 to 12. The private constructor then hands them to
 * HistoryCardBase in its parameter order. A HistoryItemDetailViewModel is watched as local field
 * 0; an all-properties change sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings only
 * resets the bits, so hasPendingBindings reports true from construction until the first binding
 * pass runs.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;
import com.mapbox.mapboxsdk.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FragmentHistoryCardBinding extends HistoryCardBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the bindings array. The highest slot, 12, is why
    // mapBindings is asked for 13 entries, so adding a view means extending both.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.divider, 2);
    sViewsWithIds.put(ViewIds.dragView, 3);
    sViewsWithIds.put(ViewIds.anchorView, 4);
    sViewsWithIds.put(ViewIds.slidingLayout, 5);
    sViewsWithIds.put(ViewIds.mapContainer, 6);
    sViewsWithIds.put(ViewIds.mapView, 7);
    sViewsWithIds.put(ViewIds.sheetContainer, 8);
    sViewsWithIds.put(ViewIds.contentLayout, 9);
    sViewsWithIds.put(ViewIds.historyImage, 10);
    sViewsWithIds.put(ViewIds.historyTitle, 11);
    sViewsWithIds.put(ViewIds.scrollView, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public FragmentHistoryCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentHistoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow HistoryCardBase's parameter order, not slot order; for example, dragView
    // comes from slot 3 and headerLayout from slot 1. A mismatch here gives a ClassCastException
    // or puts the wrong view in a field.
    super(bindingComponent, root, 1
        , (View) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[4]
        , (View) bindings[2]
        , (MapView) bindings[7]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[8]
        , (ScrollView) bindings[12]
        , (SlidingUpPanelLayout) bindings[5]
        );
    // Only the header and root are found by binding tags rather than ids, so only they are cleared
    // before the root is tagged and the first rebind is queued.
    this.headerLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private boolean onChangeViewModel(
      HistoryItemDetailViewModel viewModel, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel(
            (HistoryItemDetailViewModel)object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((HistoryItemDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HistoryItemDetailViewModel viewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
