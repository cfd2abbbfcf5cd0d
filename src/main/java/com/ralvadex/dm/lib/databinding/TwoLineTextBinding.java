/*
 * Binding for a LinearLayout root holding a primary and a secondary TextView, both located by id.
 * It binds no data: setVariable returns true for any id and stores nothing, and executeBindings
 * only clears dirtyFlags. invalidateAll sets bit 1 and requests a pass, after which
 * hasPendingBindings reports false.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.ViewIds;

public class TwoLineTextBinding extends TextPairBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Slots 1 and 2 are found by these ids; slot 0 is the root layout.
		viewIds.put(ViewIds.primaryText, 1);
		viewIds.put(ViewIds.secondaryText, 2);
	}

	private long dirtyFlags = -1L;

	private final LinearLayout contentLayout;

	public TwoLineTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
	}

	private TwoLineTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero observer slots, so nothing is watched.
		super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
		this.contentLayout = (LinearLayout) bindings[0];
		this.contentLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		return true;
	}

	@Override
	protected void executeBindings() {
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
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int i, Object o, int i1) {
		// No observables are registered, so there is nothing to route.
		return false;
	}
}
