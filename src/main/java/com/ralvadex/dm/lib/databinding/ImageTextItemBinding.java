/*
 * Binds an image-and-label row to an ItemModel, reading its label and image resource whenever the
 * item is set or the binding is fully invalidated. Nothing is observed: the item is stored without
 * a registration and onFieldChange always returns false. A change inside an existing ItemModel
 * therefore shows only after setItem or invalidateAll runs again.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.app.items.ItemModel;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class ImageTextItemBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final LinearLayout container;

    /**
     * -1 keeps the binding pending until invalidateAll sets the mask to 0x2; bit 0x1 marks a newly
     * set item.
     */
    private long dirtyFlags = -1L;

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no registration slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 passes the 0x3 test in executeBindings, so both views are written even when
                // no item has been set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemModel item) {
        // The item is stored without updateRegistration, so later changes inside it raise no
        // callbacks here.
        this.viewModel = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        ItemModel item = this.viewModel;
        int itemImageRes = 0;

        // With a null item the label is null and the image resource is 0, and these defaults are
        // still passed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.imageRes
                    itemImageRes = item.getImageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageRes(this.imageView, itemImageRes);
            TextViewBindingAdapter.setText(this.labelView, itemLabel);
        }
    }
}
