/*
 * Writes subtitle into titleView and text into valueView. Each setter stores its value, sets its
 * own dirty bit (0x1 for text, 0x2 for subtitle) and requests a rebind. executeBindings takes and
 * clears the bits and updates only the views whose bit is set, while 0x4 from invalidateAll
 * refreshes both. Neither variable is observed, so onFieldChange always returns false.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;

public class LayoutViewOnlyCarPropertyBindingImpl extends LayoutViewOnlyCarPropertyBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private final android.widget.LinearLayout detailLayout;

	private long mDirtyFlags = -1L;

	public LayoutViewOnlyCarPropertyBindingImpl(
	        androidx.databinding.DataBindingComponent bindingComponent,
	        View root) {
		// Three bound views: the LinearLayout at 0, titleView at 1 and valueView at 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private LayoutViewOnlyCarPropertyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.detailLayout = (android.widget.LinearLayout) bindings[0];
		this.detailLayout.setTag(null);
		this.titleView.setTag(null);
		this.valueView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Any other variable ID returns false so the caller knows it was not handled here.
		if (BindingVariables.text == variableId) {
			setText((java.lang.CharSequence) variable);
		}
		else if (BindingVariables.subtitle == variableId) {
			setSubtitle((java.lang.String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setText(java.lang.CharSequence text) {
		this.text = text;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.text);
		super.requestRebind();
	}
	@Override
	public void setSubtitle(java.lang.String subtitle) {
		this.subtitle = subtitle;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingVariables.subtitle);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.CharSequence text = this.text;
		java.lang.String subtitle = this.subtitle;

		// Mask 0x6 is the subtitle bit or the full refresh. For example, after only setText the
		// flags are 0x1, so 0x1 & 0x6 = 0 leaves titleView unchanged while 0x1 & 0x5 = 1 updates
		// valueView.
		if ((dirtyFlags & 0x6L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, text);
		}
	}
}
