/*
 * Shows one tinted dot per ViewPager page and marks the current page's dot as selected. Tapping a
 * dot moves the pager to that dot's page. The view registers itself as the pager's page-change
 * listener, updates the dots on selection, and forwards every page callback to one optional
 * outside listener. Call setViewPager first, then populateIndicators once the adapter is set and
 * again whenever its page count changes, because setCurrentItem reads the dot list by the
 * adapter's count.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{

    private ViewPager viewPager;
    private List<ImageView> indicators;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private LinearLayout container;
    /**
     * Comes from the view's tint attribute, or from the default indicator colour when that
     * attribute is absent. Because it is applied with SRC_IN, each dot takes its colour from its
     * selected state.
     */
    private ColorStateList tintList;


    public SimpleViewPagerIndicator(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs);
        setup(attrs);
    }

    private OnClickListener tabClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The tag is the page index stored in populateIndicators. It is unboxed here to pick
            // the pager page.
            int pos = Integer.class.cast(v.getTag());
            viewPager.setCurrentItem(pos);
        }
    };

    private void setup(AttributeSet attrs)
    {
        // The layout is inflated into this view, and the dots go into its inner container rather
        // than directly into this LinearLayout.
        inflate(getContext(), LayoutIds.viewPagerIndicator, this);
        container = (LinearLayout) findViewById(ViewIds.indicatorContainer);
        indicators = new ArrayList<>();

        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.simpleViewPagerIndicator);
            tintList = a.getColorStateList(StyleableIds.simpleViewPagerIndicatorTint);
            a.recycle();
        }

        if (tintList == null)
        {
            tintList = getResources().getColorStateList(ColorIds.indicatorTint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (onPageChangeListener != null)
        {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void populateIndicators()
    {
        // Does nothing until both a pager and its adapter exist.
        if (viewPager == null || viewPager.getAdapter() == null)
        {
            return;
        }
        // Clearing first makes each call rebuild the dots from scratch instead of appending to the
        // old ones.
        container.removeAllViews();
        indicators.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++)
        {
            ImageView imageView = new AppCompatImageView(getContext());
            // Each dot gets 4dp of horizontal padding inside a 16dp by 8dp cell.
            imageView.setPadding(DisplayUtils2.dpToPx(getContext(), 4), 0, DisplayUtils2.dpToPx(getContext(), 4), 0);
            imageView.setImageResource(DrawableRes.indicatorDot);
            ImageViewCompat.setImageTintMode(imageView, PorterDuff.Mode.SRC_IN);
            ImageViewCompat.setImageTintList(imageView, tintList);
            // Only the dot for the pager's current page starts selected.
            imageView.setSelected(i == viewPager.getCurrentItem());
            imageView.setTag(i);
            imageView.setOnClickListener(tabClickListener);
            indicators.add(imageView);
            container.addView(imageView, new LinearLayout.LayoutParams(DisplayUtils2.dpToPx(getContext(), 16), DisplayUtils2.dpToPx(getContext(), 8)));
        }
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener()
    {
        return onPageChangeListener;
    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (onPageChangeListener != null)
        {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        // The dots are updated before the outside listener hears of the change.
        setCurrentItem(position);
        if (onPageChangeListener != null)
        {
            onPageChangeListener.onPageSelected(position);
        }
    }

    public void setCurrentItem(int pos)
    {
        if (viewPager == null || viewPager.getAdapter() == null)
        {
            return;
        }

        int count = viewPager.getAdapter().getCount();
        // Reads indicators by index up to the adapter's count, so populateIndicators must have run
        // since the last change in that count.
        for (int i = 0; i < count; i++)
        {
            ImageView img = indicators.get(i);
            if (img != null)
            {
                img.setSelected(i == pos);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener)
    {
        // Only one listener is held; a second call replaces the first.
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setViewPager(ViewPager viewPager)
    {
        this.viewPager = viewPager;
        // Registering this view is what keeps the dots in step with swipes.
        this.viewPager.addOnPageChangeListener(this);
    }
}
