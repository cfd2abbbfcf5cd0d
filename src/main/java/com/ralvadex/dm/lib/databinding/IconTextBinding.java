/*
 * Binds a row of an icon and a text to an ItemModel. setViewModel stores the item in the inherited
 * field and marks bit 0x1, and invalidateAll marks 0x2. When either bit is set, executeBindings
 * reads getIcon and getTitle once and pushes them to the image and text views. The item is not
 * observed, so changes inside it show up only after it is set again or the binding is invalidated.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.app.items.ItemModel;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class IconTextBinding extends ItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    public IconTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 the root LinearLayout, 1 the icon and 2 the title.
        // There are no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, because nothing here is registered for change
        // notification.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the variable value.
     * @param id variable Id
     * @param variable variable value
     * @return true if the value is set, false if variable Id didn't match.
     */
    @Override
    public boolean setVariable(int id , Object variable)  {
        // Accepts only the viewModel id; a value that isn't an ItemModel throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        if (BindingVariables.viewModel == id) {
            setViewModel((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ItemModel ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item, the icon is set from resource 0 and the title to null.
        ItemModel item = this.item;
        int itemA = 0;
        java.lang.String itemB = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getIcon()
                    itemA = item.getIcon();
                    // read item.getTitle()
                    itemB = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageResource(this.icon, itemA);
            TextViewBindingAdapter.setText(this.title, itemB);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate uses its own bit 0x2, which executeBindings treats the same as
                // a new item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
