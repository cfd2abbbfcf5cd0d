/*
 * Declares the binding for a single ImageView, exposing it as a final field and keeping a
 * FilterViewModel for a subclass to bind.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.presenters.FilterViewModel;

public abstract class ImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected FilterViewModel model;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
