/*
 * Applies five plain variables to a service enrollment row: title to the label, subtitle to the
 * button text, an onClick runnable to the button, enabled to the button and visible to the layout.
 * Each setter stores its value, sets its own bit in mDirtyFlags (1, 2, 4, 8, 16) and requests a
 * rebind. invalidateAll sets bit 32, which every mask in executeBindings includes, so a full pass
 * refreshes all five views. None of the variables is observed, so changes appear only through the
 * setters.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.binding.KotlinBindingAdapters;

public class LayoutServiceEnrollBindingImpl extends LayoutServiceEnrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LayoutServiceEnrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots by tag index: the layout in 0, the label in 1 and the button in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutServiceEnrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.button.setTag(null);
        this.layout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-invalidation bit; each executeBindings mask is one variable's bit
            // plus 32.
            mDirtyFlags = 32L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BindingVariables id to the matching setter; an unknown id returns false
        // and stores nothing.
        boolean variableSet = true;
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.onClick == variableId) {
            setOnClick((Runnable) variable);
        } else if (BindingVariables.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BindingVariables.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Each setter sets only its own bit, so the next pass touches just the view that
            // depends on this variable.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.onClick);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.visible);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingVariables.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable slots exist, so no field change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags together under the lock, so a setter called during the
            // pass queues a new bit instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        Runnable onClick = this.onClick;
        Boolean visible = this.visible;
        Boolean enabled = this.enabled;
        boolean enabledGetValueBoolean = false;
        boolean visibleGetValueBoolean = (dirtyFlags & 40L) != 0 ? ViewDataBinding.safeUnbox(visible) : false;
        // Mask 48 is enabled (16) or everything (32). Example: setEnabled(null) sets 16, and
        // safeUnbox of null gives false, so the button is disabled.
        if ((dirtyFlags & 48L) != 0) {
            enabledGetValueBoolean = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 48L) != 0) {
            this.button.setEnabled(enabledGetValueBoolean);
        }
        // Mask 34 is subtitle (2) or everything; the subtitle is written as the button's text.
        if ((dirtyFlags & 34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, subtitle);
        }
        // Mask 36 is onClick (4) or everything; a null runnable is passed through to the adapter
        // unchanged.
        if ((dirtyFlags & 36L) != 0) {
            KotlinBindingAdapters.setOnClick(this.button, onClick);
        }
        if ((dirtyFlags & 40L) != 0) {
            KotlinBindingAdapters.setVisible(this.layout, visibleGetValueBoolean);
        }
        // Mask 33 is title (1) or everything; the title is written to the label.
        if ((dirtyFlags & 33L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
    }
}
