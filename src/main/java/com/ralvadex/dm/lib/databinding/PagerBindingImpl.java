/*
 * Binds a PagerAdapter variable to the layout's ViewPager through BindingAdapters.bindAdapter.
 * setAdapter stores the adapter, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings reapplies the adapter when either bit is set, including a null
 * adapter. Nothing is observed, so the adapter is reapplied only after setAdapter or
 * invalidateAll.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.SimpleViewPagerIndicator;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class PagerBindingImpl extends PagerFrameBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indicator is found by id in slot 2; the frame and the pager come from tagged views
        // in slots 0 and 1.
        sViewsWithIds.put(ViewIds.indicator, 2);
    }


    /**
     * Shadowed by the constructor's root parameter: the constructor assigns this field from
     * bindings[0] but passes the parameter to setRootTag.
     */
    private final FrameLayout root;

    private long dirtyFlags = -1L;

    public PagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleViewPagerIndicator) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.pager.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the adapter id is accepted; other ids return false and a value of the wrong type
        // throws at the cast.
        if (com.ralvadex.dm.lib.BindingVariables.adapter == variableId) {
            setAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.viewpager.widget.PagerAdapter adapter = this.adapter;

        // 0x3 is the adapter bit or a full invalidation, so setAdapter(null) still reaches
        // bindAdapter with null.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindAdapter(this.pager, adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the pending bits; 0x2 passes the 0x3 mask, so the adapter is
                // reapplied on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no field change is ever handled.
        return false;
    }

}
