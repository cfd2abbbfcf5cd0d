/*
 * Holds the pager of a paged layout as a public field and keeps a bindable PagerAdapter for a
 * subclass to apply. The SimpleViewPagerIndicator passed to the constructor is not stored.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator;

public abstract class PagerBase extends ViewDataBinding {
  @Bindable
  protected androidx.viewpager.widget.PagerAdapter adapter;

  @NonNull
  public final ViewPager pager;

  protected PagerBase(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleViewPagerIndicator indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }
}
