/*
 * Binds a nullable Integer count to a badge: the container's visibility flag is true only for
 * counts above zero, and the text view receives the count as a string. setCount and invalidateAll
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock. It updates both views only when bit 1 (new count) or bit 2 (full
 * refresh) is set.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class CountBindingImpl extends CountBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final FrameLayout badgeContainer;
    private final TextView countText;
    /**
     * Bit 1 marks a new count and bit 2 a full refresh; zero means the views already reflect the
     * current state.
     */
    private long dirtyFlags;

    public CountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All three views come from binding tags in the layout, so no include table or id map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.badgeContainer = (FrameLayout)bindings[1];
        this.badgeContainer.setTag(null);
        this.countText = (TextView)bindings[2];
        this.countText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, because a full refresh already covers any pending count
            // change.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.count == variableId) {
            this.setCount((Integer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock lets setters run while binding is in progress;
            // their bits land in the cleared field and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer count = this.count;
        String countValueOfSafeUnboxCount = null;
        boolean countBadgeGt0 = false;
        if ((3L & dirtyFlags) != 0L) {
            // safeUnbox turns a null count into 0, so null gives the text "0" and a false badge
            // flag, while 3 gives "3" and a true flag.
            int badgeUnboxCount = ViewDataBinding.safeUnbox(count);
            countBadgeGt0 = badgeUnboxCount > 0;
            if ((3L & dirtyFlags) != 0L) {
                countValueOfSafeUnboxCount = String.valueOf(badgeUnboxCount);
            }
        }

        if ((3L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.badgeContainer, countBadgeGt0);
            TextViewBindingAdapter.setText(this.countText, countValueOfSafeUnboxCount);
        }

    }
}
