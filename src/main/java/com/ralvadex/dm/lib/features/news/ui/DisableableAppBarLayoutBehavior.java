/*
 * AppBarLayout behavior that can refuse nested scrolls, so scrolling content no longer moves the
 * app bar.
 */
package com.ralvadex.dm.lib.features.news.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior {

	private boolean enabled = true;

	public DisableableAppBarLayoutBehavior() {
		super();
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		// When enabled is false no nested scroll starts and the bar stays put; enabled starts
		// true.
		return enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
	}

	/**
	 * The two-argument constructor lets CoordinatorLayout create the behavior from layout XML.
	 */
	public DisableableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
