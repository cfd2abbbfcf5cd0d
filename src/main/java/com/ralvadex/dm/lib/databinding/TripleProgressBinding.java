/*
 * Abstract base for a layout of three ProgressBars and a label bound to a DrivingStatsViewModel;
 * it stores the views handed in by the implementation and leaves setItem to it.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

public abstract class TripleProgressBinding extends ViewDataBinding {
	protected DrivingStatsViewModel item;
	public final android.widget.ProgressBar firstProgress;
	public final android.widget.ProgressBar secondProgress;
	public final android.widget.ProgressBar thirdProgress;
	public final android.widget.TextView label;

	protected TripleProgressBinding(Object bindingComponent, View root, int localFieldCount,
			android.widget.ProgressBar firstProgress,
			android.widget.ProgressBar secondProgress, android.widget.ProgressBar thirdProgress,
			android.widget.TextView label) {
		super(bindingComponent, root, localFieldCount);
		this.firstProgress = firstProgress;
		this.secondProgress = secondProgress;
		this.thirdProgress = thirdProgress;
		this.label = label;
	}

	/**
	 * The implementation registers the item for change notifications, stores it and requests a
	 * rebind.
	 */
	public abstract void setItem(
			com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel item);

}
