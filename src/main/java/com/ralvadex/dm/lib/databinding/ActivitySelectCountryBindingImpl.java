package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.countries.picker.CountryPickerViewModel;

/**
 * Binds a CountryPickerViewModel to the recycler. Dirty bit 0x1 means the model changed, and 0x2
 * means invalidate all.
 */
public class ActivitySelectCountryBindingImpl extends ActivitySelectCountryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set, so the binding counts as pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public ActivitySelectCountryBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 1: only the root recycler is mapped. There are no includes and no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private boolean onChangeViewModel(
      CountryPickerViewModel viewModel, int fieldId) {
    // Only a whole-object change notification marks the model dirty. Changes to single fields are
    // ignored.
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
            (CountryPickerViewModel)object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setAdapter((CountryPickerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(
      @Nullable CountryPickerViewModel viewModel) {
    // Local field slot 0 watches the model, and onFieldChange routes its changes to
    // onChangeViewModel.
    updateRegistration(0, viewModel);
    this.adapter = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during binding sets a
    // fresh bit for the next pass.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecyclerViewConfig adapterValue = null;
    CountryPickerViewModel viewModel = this.adapter;

    // 0x3 is model-changed or invalidate-all. A null model passes a null config to the recycler.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        adapterValue = viewModel.getDecoratedAdapter();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setRecyclerConfig(this.recycler, adapterValue);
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
      // Replaces the flags instead of ORing them. 0x2 alone is enough because every bound
      // expression tests 0x3.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private ActivitySelectCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[0]
        );
    // Clears the binding tag once the views are mapped.
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
