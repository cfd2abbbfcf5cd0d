/*
 * Fills a title row from five of the six settable variables: a left icon resource, an image loaded
 * into the right icon, two texts and a click action on the root layout. Each setter stores its
 * value and sets one dirty bit. executeBindings updates only the views whose bit, or the
 * full-invalidate bit 0x40, is set. The setter-to-field pairs do not follow the names: detail goes
 * to the title field, subtitle to description and title to subtitle2.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class TitleItemBinding extends SummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ralvadex.dm.lib.BindingVariables.detail == variableId) {
            setDetail((String) variable);
        } else if (com.ralvadex.dm.lib.BindingVariables.iconRes == variableId) {
            setIconRes((Integer) variable);
        } else if (com.ralvadex.dm.lib.BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.ralvadex.dm.lib.BindingVariables.onClick == variableId) {
            setOnClick((Runnable) variable);
        } else if (com.ralvadex.dm.lib.BindingVariables.placeholder == variableId) {
            setPlaceholder((String) variable);
        } else if (com.ralvadex.dm.lib.BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The title text is kept in subtitle2, which feeds detailText in executeBindings.
        this.subtitle2 = Title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The subtitle is kept in description, which feeds valueText.
        this.description = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable String Detail) {
        // The detail string is kept in the title field and becomes the source of the right icon's
        // image.
        this.title = Detail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.detail);
        super.requestRebind();
    }

    public void setIconRes(@Nullable Integer IconRes) {
        this.iconRes = IconRes;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.iconRes);
        super.requestRebind();
    }

    public void setOnClick(@Nullable Runnable OnClick) {
        this.clickAction = OnClick;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        Integer iconRes = this.iconRes;
        String description = this.description;
        Runnable clickAction = this.clickAction;
        String subtitle2 = this.subtitle2;
        // Each mask pairs one variable's bit with 0x40. After invalidateAll (0x40), every block
        // below runs.
        long titleDirty = dirtyFlags & 0x41L;
        boolean detailTextVisible = false;
        long iconResDirty = dirtyFlags & 0x42L;
        int iconResValue;
        boolean leftIconVisible;
        if (iconResDirty != 0) {
            // safeUnbox turns null into 0, and 0 hides the icon. For example, setIconRes(null)
            // gives iconResValue 0, leftIconVisible false and setImageRes(leftIcon, 0).
            iconResValue = ViewDataBinding.safeUnbox(iconRes);
            if (iconResValue != 0) {
                leftIconVisible = true;
            } else {
                leftIconVisible = false;
            }
        } else {
            iconResValue = 0;
            leftIconVisible = false;
        }
        long descriptionDirty = dirtyFlags & 0x44L;
        // valueText is shown only for a non-null description. An empty string still counts as
        // visible.
        boolean valueTextVisible = descriptionDirty != 0 ? description != null : false;
        long clickActionDirty = dirtyFlags & 0x48L;
        long subtitle2Dirty = dirtyFlags & 0x60L;
        // detailText follows the same rule, shown only when subtitle2 is non-null.
        if (subtitle2Dirty != 0) {
            detailTextVisible = subtitle2 != null;
        }

        if (iconResDirty != 0) {
            BindingAdapters.setVisible(this.leftIcon, leftIconVisible);
            BindingAdapters.setImageRes(this.leftIcon, iconResValue);
        }
        if (titleDirty != 0) {
            ImageView rightIcon = this.rightIcon;
            // The placeholder drawable is resolved from the icon's own context on each pass where
            // the detail changed.
            BindingAdapters.loadImage(rightIcon, title,
                    AppCompatResources.getDrawable(rightIcon.getContext(), com.ralvadex.dm.lib.DrawableIds.imagePlaceholder));
        }
        if (clickActionDirty != 0) {
            // A null click action is passed through unchanged to setOnClick.
            BindingAdapters.setOnClick(this.rootLayout, clickAction);
        }
        if (descriptionDirty != 0) {
            TextViewBindingAdapter.setText(this.valueText, description);
            BindingAdapters.setVisible(this.valueText, valueTextVisible);
        }
        if (subtitle2Dirty != 0) {
            TextViewBindingAdapter.setText(this.detailText, subtitle2);
            BindingAdapters.setVisible(this.detailText, detailTextVisible);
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
            // Bit 0x40 is inside every mask in executeBindings, so all five view groups are
            // refreshed on the next pass.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // the placeholder variable is not bound in this layout
    public void setPlaceholder(@Nullable String Placeholder) {
    }
}
