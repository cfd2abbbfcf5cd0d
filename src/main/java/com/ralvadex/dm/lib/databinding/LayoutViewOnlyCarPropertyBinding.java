/*
 * Abstract base for a title/value pair layout: it holds the two TextViews and the text and
 * subtitle variables, and leaves the setters to the implementation.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutViewOnlyCarPropertyBinding extends ViewDataBinding {
	protected CharSequence text;
	protected String subtitle;
	public final android.widget.TextView titleView;
	public final android.widget.TextView valueView;

	protected LayoutViewOnlyCarPropertyBinding(Object bindingComponent, View root, int localFieldCount,
			android.widget.TextView titleView,
			android.widget.TextView valueView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.valueView = valueView;
	}

	public abstract void setText(java.lang.CharSequence text);

	public abstract void setSubtitle(java.lang.String subtitle);

	/**
	 * The value shown in the pair, which is the text variable.
	 */
	public void setValue(java.lang.CharSequence value) {
		// Forwards to setText, so value and text are one variable sharing the same dirty bit in
		// the implementation.
		setText(value);
	}

}
