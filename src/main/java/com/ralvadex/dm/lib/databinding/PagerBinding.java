/*
 * Abstract binding for a layout with a view pager and a page indicator. It holds the adapter
 * variable and exposes the pager, while the indicator is passed to the constructor without being
 * kept.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator;

public abstract class PagerBinding extends ViewDataBinding {

    protected androidx.viewpager.widget.PagerAdapter adapter;

    public final ViewPager pager;

    protected PagerBinding(Object bindingComponent, View root,
            int localFieldCount, SimpleViewPagerIndicator indicator, ViewPager pager
            ) {
        super(bindingComponent, root, localFieldCount);

        this.pager = pager;
    }

}
