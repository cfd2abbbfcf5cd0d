/*
 * Abstract base for an item layout bound to a HistoryDetailPresenter: of the views passed in, it
 * keeps only rootView as a field, and it leaves setItem to the implementation.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
	protected com.ralvadex.dm.lib.history.detail2.HistoryDetailPresenter item;
	public final android.view.View rootView;

	protected SimpleItemBinding(Object bindingComponent, View root, int localFieldCount,
			android.widget.FrameLayout frameLayout,
			android.widget.RelativeLayout relativeLayout, android.view.View rootView) {
		super(bindingComponent, root, localFieldCount);
		this.rootView = rootView;
	}

	public abstract void setItem(
			com.ralvadex.dm.lib.history.detail2.HistoryDetailPresenter item);

}
