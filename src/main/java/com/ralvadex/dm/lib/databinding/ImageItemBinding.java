/*
 * Binds a VehicleUserItem to a row of one image and two text lines. The image loader receives the
 * item's image info and avatar, the title its display name and the subtitle its formatted phone.
 * The item changes only through setItem or setVariable, and with zero observer slots, changes
 * inside the item go unseen until it is set again. setItem marks bit 1, invalidateAll bit 2, and
 * executeBindings does its work when either bit is set.
 */
package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.cars.users.VehicleUserItem;

@SuppressWarnings("unused")
public class ImageItemBinding extends ImageTextRelativeBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds = null;

	/**
	 * Bit 1 is the item and bit 2 a full rebind; -1 keeps the binding pending until the
	 * constructor resets it to 2.
	 */
	private long dirtyFlags = -1L;

	public ImageItemBinding(@NonNull DataBindingComponent bindingComponent,
							@NonNull View view) {
		// Four slots, all filled from layout tags because viewIds is null.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
	}

	private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0,
				(RelativeLayout) bindings[0],
				(ImageView) bindings[1],
				(TextView) bindings[2],
				(TextView) bindings[3]
		);
		this.mRoot.setTag(null);
		this.mImage.setTag(null);
		this.mTitle.setTag(null);
		this.mSubtitle.setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		if (BindingVariables.item == variableId) {
			setItem((VehicleUserItem) value);
			return true;
		}
		return false;
	}

	public void setItem(@Nullable VehicleUserItem item) {
		this.mViewModel = item;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		VehicleUserItem item = this.mViewModel;
		String displayName = null;
		String formattedPhone = null;
		ImageInfo imageInfo = null;
		Drawable avatar = null;
		// Both bits lead to the same work, so any pass updates all three views; with no item,
		// every value stays null and null goes to each view.
		if ((0x3L & dirty) != 0) {
			if (item != null) {
				displayName = item.getDisplayName();
				formattedPhone = item.getFormattedPhone();
				imageInfo = item.getImageInfo();
				avatar = item.getAvatar();
			}
		}
		if ((0x3L & dirty) != 0) {
			BindingAdapters.loadImage(this.mImage, imageInfo, avatar, Boolean.TRUE, null);
			TextViewBindingAdapter.setText(this.mTitle, displayName);
			TextViewBindingAdapter.setText(this.mSubtitle, formattedPhone);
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
		// No observables are registered, so no change is routed here.
		return false;
	}
}
