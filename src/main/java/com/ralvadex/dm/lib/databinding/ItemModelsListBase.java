/*
 * Declares the two bindable values of a list row, an image description and a label, with no views
 * exposed. The concrete binding keeps the image and text views private.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.ImageInfo;

public abstract class ItemModelsListBase extends ViewDataBinding {
  @Bindable
  protected ImageInfo image;

  @Bindable
  protected String text;

  protected ItemModelsListBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
