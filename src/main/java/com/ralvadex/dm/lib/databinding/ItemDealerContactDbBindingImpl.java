/*
 * Shows a CallContact's dealer name in a single TextView. setContact stores the contact, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits and writes
 * getDealerName(), or null when no contact is set. Bit 0x2 is the full refresh set by
 * invalidateAll. The contact is not registered for notifications and onFieldChange always returns
 * false, so only setContact or invalidateAll lead to an update.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.CallContact;
import com.ralvadex.dm.lib.BindingVariables;

public class ItemDealerContactDbBindingImpl extends ItemDealerContactDbBinding {

	private static final SparseIntArray sViewsWithIds = null;
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private final android.widget.TextView nameView;
	private long mDirtyFlags = -1L;
	public ItemDealerContactDbBindingImpl(
	        androidx.databinding.DataBindingComponent bindingComponent,
	        View root) {
		// This is a one-slot array whose only entry is the name view.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private ItemDealerContactDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 0 local field slots because nothing is observed.
		super(bindingComponent, root, 0
			);
		this.nameView = (android.widget.TextView) bindings[0];
		this.nameView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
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
		if (BindingVariables.item == variableId) {
			setContact((CallContact) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setContact(CallContact contact) {
		this.callContact = contact;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.item);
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
		com.melvitec.sdk.model.CallContact contact = this.callContact;
		java.lang.String contactDealerName = null;;

		// Either bit, 0x1 from setContact or 0x2 from invalidateAll, passes the mask 0x3; a null
		// contact leaves contactDealerName null, and that null is passed to setText.
		if ((dirtyFlags & 0x3L) != 0) {

				if (contact != null) {

					contactDealerName = contact.getDealerName();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, contactDealerName);
		}
	}
}
