/*
 * Forwards construction to ViewDataBinding and leaves setViewModel to subclasses, with the
 * data-retention presenter kept in the protected mViewModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {
  protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected com.ralvadex.dm.lib.data.settings.DataRetentionPresenter mViewModel;

  public abstract void setViewModel(
      com.ralvadex.dm.lib.data.settings.DataRetentionPresenter viewModel);
}
