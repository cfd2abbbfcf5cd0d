package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a layout showing one label text.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    protected String label;
    public final TextView labelView;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }
}
