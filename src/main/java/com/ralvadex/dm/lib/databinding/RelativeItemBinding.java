/*
 * Binds a row layout whose root is a RelativeLayout holding an icon, a content block, a title, a
 * subtitle, a badge and an action icon, and it has no data variables. It locates those views and
 * passes them to IconRowBinding. Binding passes only reset the dirty flag, so after the first pass
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.ViewIds;

public class RelativeItemBinding extends IconRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id is paired with its slot in the bindings array. Slot 0 is kept for the root,
        // which makes seven slots in all.
        sViewsWithIds.put(ViewIds.row_icon, 1);
        sViewsWithIds.put(ViewIds.row_content, 2);
        sViewsWithIds.put(ViewIds.row_title, 3);
        sViewsWithIds.put(ViewIds.row_subtitle, 4);
        sViewsWithIds.put(ViewIds.row_badge, 5);
        sViewsWithIds.put(ViewIds.row_action_icon, 6);
    }
    // views
    private final android.widget.RelativeLayout relativeRoot;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so resetting the flag completes the pass.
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

    public RelativeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RelativeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes slots 6, 1, 2, 5, 4 and 3 in that order, so its parameter
        // order, not the id map, decides which view lands in which field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root.
        this.relativeRoot.setTag(null);
        setRootTag(root);
        // Schedules the single pass that clears the initial all-bits flag.
        invalidateAll();
    }
}
