package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for an action item with a click runnable, icon, title and selected state; selected
 * has no setter here.
 */
public abstract class ItemActionBinding extends ViewDataBinding {

    protected Runnable clickAction;
    protected Drawable icon;
    protected String title;
    protected boolean selected;

    protected ItemActionBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setClickAction(Runnable clickAction);

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);
}
