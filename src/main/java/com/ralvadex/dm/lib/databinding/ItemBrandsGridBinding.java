/*
 * Holds a grid item's top view, image and text view as public final fields after handing the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBrandsGridBinding extends ViewDataBinding {
  public final View mTop;

  public final ImageView mImage;

  public final TextView mText;

  protected ItemBrandsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrier, View mTop, ImageView mImage, TextView mText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTop = mTop;
    this.mImage = mImage;
    this.mText = mText;
  }
}
