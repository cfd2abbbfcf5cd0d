/*
 * Abstract base for a progress item bound to a DrivingStatsViewModel: it exposes the progress
 * layout, circle and percent text views and leaves setItem to the implementation.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

public abstract class ProgressItemBinding extends ViewDataBinding {
	protected DrivingStatsViewModel item;
	public final android.widget.LinearLayout progressLayout;
	public final com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar progressCircle;
	public final android.widget.TextView percentText;

	protected ProgressItemBinding(Object bindingComponent, View root, int localFieldCount,
			android.widget.RelativeLayout progressContainer,
			android.widget.LinearLayout progressLayout, android.widget.TextView progressLabel,
			com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar progressCircle,
			android.widget.TextView percentText) {
		// localFieldCount is the number of observable slots the implementation registers.
		super(bindingComponent, root, localFieldCount);
		this.progressLayout = progressLayout;
		this.progressCircle = progressCircle;
		this.percentText = percentText;
	}

	/**
	 * The implementation registers the item for change notifications before storing it and
	 * requesting a rebind.
	 */
	public abstract void setItem(
			com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel item);

}
