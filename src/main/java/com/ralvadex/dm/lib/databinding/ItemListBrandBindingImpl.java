/*
 * Binds one Brand to a list row: its name goes into the title and an image URL from BrandImages
 * into the image view. setBrand sets bit 1 and invalidateAll sets bit 2; either makes
 * executeBindings refresh both views. The Brand is stored as a plain variable and is not observed,
 * so changes made inside a Brand object show only after setBrand or invalidateAll is called again.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.binding.KotlinBindingAdapters;
import com.ralvadex.dm.lib.extensions.BrandImages;

public class ItemListBrandBindingImpl extends ItemListBrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ItemListBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots come back from the view tree: container in 0, image in 1 and title in 2,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemListBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable slots, since the Brand is never registered for change notifications.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
        );
        this.image.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks full invalidation, separate from bit 1 for a new brand; both fall inside
            // mask 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.brand == variableId) {
            setBrand((Brand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
        synchronized (this) {
            // Marks the brand as changed before requestRebind, so the scheduled pass sees the bit.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.brand);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String brandGetNameString = null;
        String brandImageUrl = null;
        Brand brand = this.brand;
        // Mask 3 is bit 1 or bit 2. Example: after setBrand the flags are 1, and 1 & 3 is nonzero,
        // so name and image are both re-read.
        if ((dirtyFlags & 3L) != 0) {
            if (brand != null) {
                brandGetNameString = brand.getName();
            }
            // Called with the brand as it is, so a null brand is passed on unchanged.
            brandImageUrl = BrandImages.getBrandImageUrl(brand);
        }
        // A null brand leaves the name null, so the title is set to null text.
        if ((dirtyFlags & 3L) != 0) {
            KotlinBindingAdapters.loadImage(this.image, brandImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, brandGetNameString);
        }
    }
}
