/*
 * Binds one root TextView to a title string held in the inherited label field. setTitle stores the
 * string and sets bit 0x1, invalidateAll sets 0x2, and executeBindings writes the text when either
 * bit is set. No observables are registered, so the text changes only through setTitle or
 * setVariable.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;

public class TitleBinding extends LabelBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. The root TextView fills slot 0 of the one-slot array that
        // mapBindings returns.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        if (BindingVariables.title == id) {
            // A value that isn't a String throws ClassCastException from the cast.
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        // The string is not observed, so calling setTitle again is the only way to refresh the
        // text; null leaves the view without text.
        this.label = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setTitle call arriving during the pass
        // stays dirty for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.label;

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, title);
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
                // A full invalidate uses bit 0x2, which executeBindings treats the same as a new
                // title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
