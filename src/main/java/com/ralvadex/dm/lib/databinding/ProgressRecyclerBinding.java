/*
 * Holds a header layout, a progress bar and a RecyclerView as public final fields. It hands the
 * binding component, root and observed-field count to ViewDataBinding and leaves the navigable
 * view model in a protected field for a subclass to set.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
  protected com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel mViewModel;

  public final RelativeLayout mHeader;

  public final ProgressBar mProgress;

  public final RecyclerView mRecycler;

  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mHeader, ProgressBar mProgress, RecyclerView mRecycler, View mTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mHeader = mHeader;
    this.mProgress = mProgress;
    this.mRecycler = mRecycler;
  }
}
