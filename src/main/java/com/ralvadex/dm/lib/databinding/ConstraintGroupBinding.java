/*
 * Binds the status group layout, whose root is a ConstraintLayout holding an image, a title, a
 * subtitle, an icon and two constraint groups, and it has no data variables. Its only job is to
 * locate those views and hand them to StatusGroupBinding. Binding passes just clear the dirty
 * flag, so hasPendingBindings turns false after the first pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.ViewIds;

public class ConstraintGroupBinding extends StatusGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so the array size passed to mapBindings is 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.status_image, 1);
        sViewsWithIds.put(ViewIds.status_subtitle, 2);
        sViewsWithIds.put(ViewIds.status_title, 3);
        sViewsWithIds.put(ViewIds.status_icon, 4);
        sViewsWithIds.put(ViewIds.status_extra_group, 5);
        sViewsWithIds.put(ViewIds.status_group, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions depend on variables, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public ConstraintGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConstraintGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order: slots 3, 2, 6, 4,
        // 1 and 5 are cast to the parent's view types in that sequence.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
}
