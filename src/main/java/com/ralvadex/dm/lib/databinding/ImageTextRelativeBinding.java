/*
 * Holds a list row's relative-layout root, image, title and subtitle text views as public final
 * fields, handing the binding component, root and observed-field count to ViewDataBinding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRelativeBinding extends ViewDataBinding {
  public final RelativeLayout mRoot;

  public final ImageView mImage;

  public final TextView mTitle;

  public final TextView mSubtitle;

  /**
   * Row model for concrete subclasses to bind from; nothing here assigns it.
   */
  protected com.ralvadex.dm.lib.features.cars.users.VehicleUserItem mViewModel;

  protected ImageTextRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mRoot, ImageView mImage, TextView mTitle, TextView mSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.mImage = mImage;
    this.mTitle = mTitle;
    this.mSubtitle = mSubtitle;
  }
}
