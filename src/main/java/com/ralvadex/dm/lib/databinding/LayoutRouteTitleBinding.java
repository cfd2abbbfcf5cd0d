/*
 * Holds the progress circle of a route title layout and the four values the layout is bound to:
 * title, subtitle, progress and color. Progress and color are boxed, so they can hold null, and
 * each value has an abstract setter for subclasses to implement.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar;

public abstract class LayoutRouteTitleBinding extends ViewDataBinding {
  public final ColorCircleProgressBar progressBar;

  protected String mTitle;

  protected String mSubtitle;

  protected Float mProgress;

  protected Integer mColor;

  protected LayoutRouteTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorCircleProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setProgress(Float progress);

  public abstract void setColor(Integer color);
}
