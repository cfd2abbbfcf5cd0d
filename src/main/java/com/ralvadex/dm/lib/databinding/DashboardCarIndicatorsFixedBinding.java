/*
 * Binds a layout whose root view is itself the RecyclerView, so the one mapped slot becomes the
 * recycler passed to RecyclerBase. A DashboardViewModel is tracked as observed local field 0. A
 * change notification for BindingVariables.all sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings only clears the bits, because no view properties are bound.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public class DashboardCarIndicatorsFixedBinding extends RecyclerBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
   * 0x2.
   */
  private long dirtyFlags = -1;

  public DashboardCarIndicatorsFixedBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private boolean onChangeViewModel(
      DashboardViewModel viewModel, int fieldId) {
    // Only the all-properties notification marks the binding dirty; any other field id returns
    // false, so no rebind is requested.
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
            (DashboardViewModel)object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((DashboardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      @Nullable DashboardViewModel viewModel) {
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

  /**
   * bindings has one slot because sViewsWithIds is null and mapBindings was asked for 1 entry;
   * slot 0 is the root, cast to RecyclerView.
   */
  private DashboardCarIndicatorsFixedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[0]
        );
    // Clears the tag that mapBindings used to find the view, then tags the root and queues the
    // first rebind.
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
