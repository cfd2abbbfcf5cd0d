package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the item_radio_button binding: a row whose enabled flag picks the icon, whose action runs
 * on click and whose title fills the label. The setters are abstract, so the subclass does the
 * dirty tracking.
 */
public abstract class ItemRadioButtonBinding extends ViewDataBinding {

    protected Boolean enabled;
    protected Runnable action;
    protected String title;

    protected ItemRadioButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setAction(Runnable action);

    public abstract void setTitle(String title);
}
