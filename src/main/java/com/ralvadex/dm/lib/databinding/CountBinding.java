/*
 * Abstract data binding base for a layout driven by one nullable Integer count, which subclasses
 * store and apply through setCount.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {
    protected Integer count;

    protected CountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCount(Integer integer);

}
