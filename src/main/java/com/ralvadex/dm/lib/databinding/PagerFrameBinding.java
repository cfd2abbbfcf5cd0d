package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator;

/**
 * Base binding of a gallery pager with its page indicator (layout
 * layout_gallery_with_only_bottom_gradient).
 */
public abstract class PagerFrameBinding extends ViewDataBinding {

    public final SimpleViewPagerIndicator indicator;
    public final ViewPager pager;
    protected PagerAdapter adapter;

    protected PagerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleViewPagerIndicator indicator, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }

    public abstract void setAdapter(PagerAdapter adapter);
}
