/*
 * Binding for a brand grid cell with a root frame, an image, a name text and leading and trailing
 * views, the last four located by id through viewIds. It accepts a Brand under the viewModel
 * variable id and passes it to setBrand, which stores nothing. executeBindings only clears
 * dirtyFlags, so no view receives bound values from this class.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;

@SuppressWarnings("unused")
public class ItemBrandsGridBindingImpl extends ItemBrandsGridBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Slots 1 to 4 are found by these ids; slot 0 holds the root frame.
		viewIds.put(ViewIds.brandImage, 1);
		viewIds.put(ViewIds.brandName, 2);
		viewIds.put(ViewIds.brandLeadingView, 3);
		viewIds.put(ViewIds.brandTrailingView, 4);
	}

	private long dirtyFlags = -1L;

	@SuppressWarnings("FieldCanBeLocal")
	private final FrameLayout rootFrame;

	public ItemBrandsGridBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
	}

	private ItemBrandsGridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero observer slots: nothing is watched, which matches onFieldChange returning false.
		super(bindingComponent, view, 0, (View) bindings[3],
				(View) bindings[4],
				(ImageView) bindings[1],
				(TextView) bindings[2]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		if (BindingVariables.viewModel == variableId) {
			setBrand((Brand) value);
			return true;
		}
		return false;
	}

	public void setBrand(@Nullable Brand brand) {
	}

	@Override
	protected void executeBindings() {
		// Clearing the flags is the only effect of a pass; afterwards hasPendingBindings reports
		// false until invalidateAll sets bit 2 again.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return (this.dirtyFlags != 0L);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int i, Object o, int i1) {
		return false;
	}
}
