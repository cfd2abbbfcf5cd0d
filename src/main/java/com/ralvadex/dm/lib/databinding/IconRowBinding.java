/*
 * Declares the binding for a row with three icons, a title and a subtitle, and exposes those five
 * views as final fields for callers to fill. The constructor passes only the component, the root
 * and the observed-field count on to ViewDataBinding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  public final ImageView tertiaryIcon;

  public final TextView subtitle;

  public final TextView title;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryIcon,
      ImageView secondaryIcon, LinearLayout root,
      ImageView tertiaryIcon, TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.tertiaryIcon = tertiaryIcon;
    this.subtitle = subtitle;
    this.title = title;
  }
}
