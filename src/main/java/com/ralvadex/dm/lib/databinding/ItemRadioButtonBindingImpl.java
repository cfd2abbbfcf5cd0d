/*
 * Binds a row holding an icon and a label to three variables. enabled picks the icon drawable,
 * action becomes the container's click handler, and title becomes the label text. Each setter
 * stores its value, sets one bit in dirtyFlags (0x1 enabled, 0x2 action, 0x4 title) and requests a
 * rebind, while invalidateAll uses 0x8. executeBindings snapshots and clears the bits and updates
 * only the views whose variable bit or 0x8 is set. No observable objects are registered, so
 * changes arrive only through the setters.
 */
package com.ralvadex.dm.lib.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.Drawables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class ItemRadioButtonBindingImpl extends ItemRadioButtonBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; all three views come from tags, in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;


    private final ImageView icon;

    private final TextView label;

    private final LinearLayout container;

    private long dirtyFlags = -1L;

    public ItemRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.ralvadex.dm.lib.BindingVariables.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (com.ralvadex.dm.lib.BindingVariables.action == variableId) {
            setAction((Runnable) variable);
        }
        else if (com.ralvadex.dm.lib.BindingVariables.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.enabled);
        super.requestRebind();
    }
    public void setAction(Runnable action) {
        this.action = action;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.action);
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setter calls made during binding queue another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        Runnable action = this.action;
        String title = this.title;

        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        Drawable ActionRowEnabledIconIconColorItemsDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledTrueDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledFalse = null;

        // 0x9 is the enabled bit or a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

                    // safeUnbox turns a null enabled into false, so a row without this variable
                    // gets the disabled icon.
                    androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // icon depends on the enabled state
            Context context;
            int iconId;
            // Both branches use the icon view's context; only the drawable id differs.
            if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                context = this.icon.getContext();
                iconId = Drawables.rowIconEnabled;
            }
            else {
                context = this.icon.getContext();
                iconId = Drawables.rowIconDisabled;
            }
            ActionRowEnabledIconIconColorItemsDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledTrueDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledFalse = AppCompatResources.getDrawable(context, iconId);
        }

        // 0xa is the action bit or a full invalidation; a null action is passed straight to
        // setOnClick.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setOnClick(this.container, action);

        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, ActionRowEnabledIconIconColorItemsDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledTrueDmlibcommonsuiViewsRowViewDmlibcommonsuiViewActionRowEnabledFalse);
        }
        // Example: setTitle sets 0x4. Since 0x4 & 0xc is nonzero, the label is rewritten, while
        // 0x4 & 0x9 and 0x4 & 0xa are both 0, so the icon and click handler stay.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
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
                // Overwrites the pending bits with 0x8, which lies inside every mask (0x9, 0xa,
                // 0xc), so the next pass rebinds all three views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
