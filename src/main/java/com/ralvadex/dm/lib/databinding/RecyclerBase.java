/*
 * Base for bindings whose layout exposes one RecyclerView; the view is fixed at construction and
 * reached through the public recycler field.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected RecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
