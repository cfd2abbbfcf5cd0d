/*
 * Binds a route title block, made of two text views and a ColorCircleProgressBar, from four plain
 * variables: title, subtitle, progress and color. Each setter stores its value, sets its own bit
 * and requests a rebind. executeBindings then updates only the views whose bits are dirty, and
 * progress and color are always applied together. There are no observables, so values change only
 * through the setters or setVariable.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class LayoutRouteTitleBindingImpl extends LayoutRouteTitleBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;
    /**
     * Bits: 1 progress, 2 color, 4 subtitle, 8 title, 16 a full rebind from invalidateAll. The
     * value is -1 until the constructor's invalidateAll sets it to 16.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;

    public LayoutRouteTitleBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The maxValue variable id is routed to setColor. Each recognized id returns true and any
        // other id returns false.
        if (BindingVariables.progress == variableId) {
            setProgress((Float) variable);
        } else if (BindingVariables.maxValue == variableId) {
            setColor((Integer) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setProgress(Float progress) {
        this.mProgress = progress;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.progress);
        super.requestRebind();
    }

    @Override
    public void setColor(Integer maxValue) {
        // The value is kept in mColor and passed as the last argument of setProgressValues.
        this.mColor = maxValue;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.maxValue);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        float float_progress = 0.0f;
        Float progress = mProgress;
        Integer item_color = mColor;
        String item_subtitle = mSubtitle;
        String item_title = mTitle;

        int item_color2 = 0;
        // Mask 19 is 16 + 2 + 1: a full rebind or a change to progress or color. safeUnbox turns a
        // null Float into 0f and a null Integer into 0, so for example setProgress(null) draws
        // progress 0.
        if ((dirtyFlags2 & 19) != 0) {

            // read safeUnbox(progress)
            float_progress = ViewDataBinding.safeUnbox(progress);

            // read safeUnbox(item.color)
            item_color2 = ViewDataBinding.safeUnbox(item_color);
        }
        // Mask 20 (16 + 4) refreshes the subtitle and mask 24 (16 + 8) the title. Each text view
        // updates only after its own setter or a full rebind.
        if ((dirtyFlags2 & 20) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, item_subtitle);
        }
        if ((dirtyFlags2 & 24) != 0) {
            TextViewBindingAdapter.setText(this.titleView, item_title);
        }
        if ((dirtyFlags2 & 19) != 0) {
            // The third argument is a constant 0. Progress and color are sent together even when
            // only one of them changed.
            BindingAdapters.setProgressValues(this.progressBar, float_progress, 0, item_color2);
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
            // Leaves only bit 16, which all three masks include.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object item, int variableId) {
        return false;
    }

    private LayoutRouteTitleBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // No listener slots. The progress bar in slot 2 is held by the base class, while the root,
        // title and subtitle views in slots 0, 1 and 3 are held here.
        super(component, view, 0, (ColorCircleProgressBar) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
