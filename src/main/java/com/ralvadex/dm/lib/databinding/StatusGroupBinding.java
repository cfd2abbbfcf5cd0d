/*
 * Declares the base binding for a status group layout. Its constructor takes the text, image and
 * group views but forwards only the component, the root and the observed-field count.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class StatusGroupBinding extends ViewDataBinding {
  protected StatusGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracy, TextView body, Group box, ImageView icon,
      ImageView headUnit, Group online) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
