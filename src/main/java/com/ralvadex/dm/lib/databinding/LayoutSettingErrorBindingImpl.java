/*
 * Makes the image in a settings error layout call onStart on the bound settings presenter when
 * tapped. Setting the item or invalidating sets a dirty bit. executeBindings then attaches a click
 * runnable bound to the current item, or clears the click action when there is none. One
 * ItemRunnable is kept and retargeted on each bind.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class LayoutSettingErrorBindingImpl extends LayoutSettingErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created lazily on the first bind with a non-null item, then reused. Rebinding changes its
     * target instead of making a new listener.
     */
    private ItemRunnable clickHandler;
    /**
     * Bits: 0x1 for an item change, 0x2 for a full invalidate.
     */
    private long dirtyFlags = -1L;

    public LayoutSettingErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutSettingErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observable slot, used for the item in setItem and onChangeItem.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItem(com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter item, int fieldId) {
        // Only a whole-object change of the presenter marks the item dirty. Single property ids
        // are ignored.
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The presenter arrives under the viewModel variable id. Any other id is rejected with
        // false.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setItem((com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter Item) {
        // Listens on the new presenter in slot 0 and drops the listener on the previous one.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter item = this.item;
        ItemRunnable clickAction = null;
        // Mask 0x3 covers both the item bit and the full-invalidate bit.
        long itemDirty = dirtyFlags & 0x3L;

        // With a null item no runnable is bound, so clickAction stays null and the image's click
        // action is cleared below.
        if (itemDirty != 0 && item != null) {
            ItemRunnable clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ItemRunnable();
                this.clickHandler = clickHandler;
            }
            // The same runnable instance comes back each time. A listener already attached to the
            // image therefore starts calling the new item as soon as bindItem runs.
            clickAction = clickHandler.bindItem(item);
        }
        if (itemDirty != 0) {
            BindingAdapters.setOnClick(this.image, clickAction);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is inside the 0x3 mask, so the next pass rebinds the click action.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Click action that calls onStart on the presenter most recently passed to bindItem.
     */
    public static class ItemRunnable implements Runnable {

        private com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter item;

        public ItemRunnable bindItem(com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter item) {
            this.item = item;
            // The field is overwritten even for null, but null is returned so the caller attaches
            // no click action.
            if (item == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            item.onStart();
        }
    }
}
