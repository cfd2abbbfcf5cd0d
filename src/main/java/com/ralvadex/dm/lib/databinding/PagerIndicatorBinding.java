/*
 * Hands a PagerAdapter to the layout's ViewPager. setAdapter stores the adapter and sets a dirty
 * bit. executeBindings passes the current adapter, possibly null, to the pager whenever that bit
 * or the full-invalidate bit is set. Nothing is observed, so only a new setAdapter call or
 * invalidateAll causes a rebind.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class PagerIndicatorBinding extends PagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the indicator is found through this id map, in slot 2. The root and the pager fill
        // slots 0 and 1.
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.pagerIndicator, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public PagerIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PagerIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observable slots: the adapter is never registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator) bindings[2], (ViewPager) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ralvadex.dm.lib.BindingVariables.adapter == variableId) {
            setAdapter((PagerAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable PagerAdapter Adapter) {
        // No updateRegistration here. Changes inside the adapter do not reach this binding; only
        // replacing the adapter does.
        this.adapter = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.adapter);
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
        PagerAdapter adapter = this.adapter;

        // 0x1 means the adapter changed and 0x2 means a full invalidate. Either one re-applies the
        // adapter, including a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setPagerAdapter(this.pager, adapter);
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
            // 0x2 is caught by the 0x3 mask, so the next pass re-applies the adapter.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
