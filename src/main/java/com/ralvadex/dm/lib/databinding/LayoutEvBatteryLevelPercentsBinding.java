/*
 * Binds a battery tile from one CarIndicatorTile. setViewModel stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the tile's readiness, range, current value,
 * indicator state, icon id and text, and hands them to BindingAdapters and TextViewBindingAdapter.
 * The bar and the icon are alternatives: the bar is visible when the tile has no active indicator,
 * and the icon when it has one. invalidateAll sets bit 0x2, and the mask 0x3 means either bit
 * triggers a full update.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.VoltageProgressBar;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorTile;

public class LayoutEvBatteryLevelPercentsBinding extends LayoutEvBatteryLevelPercentsBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final DashboardCard dashboardCard;
  @NonNull
  private final VoltageProgressBar progressBar;
  @NonNull
  private final ImageView imageView;
  @NonNull
  private final TextView textView;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets 0x2.
   */
  private long dirtyFlags = -1;

  public LayoutEvBatteryLevelPercentsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BindingVariables.viewModel == variableId) {
        setViewModel((CarIndicatorTile) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable CarIndicatorTile viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CarIndicatorTile viewModel = this.viewModel;
    // These defaults are what the views receive when viewModel is null. The card is marked not
    // ready, and the bar is shown animating to 0 within a 0 to 0 range. The icon gets id 0 and is
    // hidden, and the text is set to null.
    boolean viewModelReady = false;
    float viewModelMaxValue = 0f;
    float viewModelMinValue = 0f;
    float viewModelValue = 0f;
    boolean viewModelHasActiveIndicator = false;
    int viewModelIndicatorImage = 0;
    String viewModelValueText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelReady = viewModel.ready;
        viewModelMaxValue = viewModel.maxValue;
        viewModelMinValue = viewModel.minValue;
        viewModelValue = viewModel.value;
        viewModelHasActiveIndicator = viewModel.hasActiveIndicator();
        viewModelIndicatorImage = viewModel.getBoxIconId();
        viewModelValueText = viewModel.valueText;
      }
    }
    // Every view is rewritten whenever either bit is set, because all six values come from the
    // same object and no bit tracks a single property.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setCardReady(this.dashboardCard, viewModelReady);
      BindingAdapters.setVisible(this.progressBar, !viewModelHasActiveIndicator);
      BindingAdapters.animateVoltageLevel(this.progressBar, viewModelValue, viewModelMinValue, viewModelMaxValue);
      BindingAdapters.setIndicatorImage(this.imageView, viewModelIndicatorImage);
      BindingAdapters.setVisible(this.imageView, viewModelHasActiveIndicator);
      TextViewBindingAdapter.setText(this.textView, viewModelValueText);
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
   * Four slots: the card at 0 as the root, then bar, icon and text. With no sViewsWithIds, all
   * four are found by their binding tags, which are cleared here.
   */
  private LayoutEvBatteryLevelPercentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.dashboardCard = (DashboardCard) bindings[0];
    this.dashboardCard.setTag(null);
    this.progressBar = (VoltageProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.imageView = (ImageView) bindings[2];
    this.imageView.setTag(null);
    this.textView = (TextView) bindings[3];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
