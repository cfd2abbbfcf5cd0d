/*
 * Declares the header contract: three public views for the title, icon and subtitle, and four
 * bindable values, with abstract setters left to a subclass. iconRes and subtitleColor are boxed
 * Integers, so each may be null.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutServiceRequestHeaderBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected String subtitle;

  @Bindable
  protected CharSequence title;

  @Bindable
  protected Integer iconRes;

  @Bindable
  protected Integer subtitleColor;

  protected LayoutServiceRequestHeaderBase(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  /**
   * Setters take nullable values; how a null becomes a resource or colour is left to the subclass.
   */
  public abstract void setIconRes(@Nullable Integer iconRes);

  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setSubtitleColor(@Nullable Integer subtitleColor);
}
