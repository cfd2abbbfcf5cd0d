/*
 * Abstract binding base that holds a CallContact for subclasses and forwards the observer count to
 * ViewDataBinding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.CallContact;

public abstract class ItemDealerContactDbBinding extends ViewDataBinding {

	protected CallContact callContact;

	protected ItemDealerContactDbBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
