/*
 * Binds four plain values of an action row, a title string, a selected flag, an icon drawable and
 * a click Runnable, onto the views of its layout. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes those bits under the lock and
 * writes only the changed values to their views. No observable fields are watched, so the views
 * change only through the setters or setVariable, and invalidateAll makes every view be written
 * again.
 */
package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class ActionRowBinding extends ItemActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 0x1 title, 0x2 selected, 0x4 icon, 0x8 clickAction and 0x10 full refresh; the
     * all-bits start value is replaced by invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout clickLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final ImageView selectedIconView;

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are found by tag, since there is no id table, and array order fixes each one:
        // 0 root, 1 click area, 2 icon, 3 title, 4 selection marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id this layout does not declare returns false, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingVariables.selected == variableId) {
            // The cast yields a Boolean that is unboxed for setSelected, so a null value here
            // throws a NullPointerException.
            setSelected((Boolean) variable);
        }
        else if (BindingVariables.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else if (BindingVariables.clickAction == variableId) {
            setClickAction((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        // The bit is ORed under the same lock executeBindings uses to take and clear the flags, so
        // a change made while a pass runs stays pending for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.icon);
        super.requestRebind();
    }
    @Override
    public void setClickAction(Runnable ClickAction) {
        this.clickAction = ClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.clickAction);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock applies only changes made before this point;
            // the fields below are read after the lock is released.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = this.title;
        boolean Selected = this.selected;
        Drawable Icon = this.icon;
        Runnable ClickAction = this.clickAction;

        // Each mask pairs one variable bit with the 0x10 full-refresh bit, e.g. 0x18 is
        // clickAction or full refresh, so after setTitle alone (flags 0x1) only the title view is
        // written.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setOnClick(this.clickLayout, ClickAction);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, Icon);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setVisible(this.selectedIconView, Selected);
        }
    }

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
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable slots are used, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.selectedIconView = (ImageView) bindings[4];
        this.selectedIconView.setTag(null);
        setRootTag(root);
        // Setting only the full-refresh bit makes the first pass write every view even if no
        // setter has been called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
