/*
 * Binds one employee search result row, filling an avatar image, two text views and a five-star
 * rating view from a single EmployeeSearchItem. setItem and invalidateAll each set a bit in
 * dirtyFlags and request a rebind. Whenever either bit is set, executeBindings reads every value
 * from the item in one block and writes all the views together. No observables are registered, so
 * changes made inside the item appear only after setItem is called again.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.extensions.EmployeeSearchItemExtensionsKt;

public class ItemEmployeeListBindingImpl extends ItemEmployeeListBinding {

    /**
     * With no includes and no id map, mapBindings fills its five slots (the root plus four views)
     * from binding-tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;
    /**
     * Bit 1 means a new item and bit 2 means a full rebind. The value is -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemEmployeeListBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is handled; any other id returns false.
        if (BindingVariables.item == variableId) {
            setItem((EmployeeSearchItem) variable);

            return true;
        }
        return false;
    }

    public void setItem(EmployeeSearchItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Property listeners are notified with the BindingVariables.viewModel id.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setItem made during binding
        // schedules another pass.
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean boolean_hasPositiveValue = false;
        boolean boolean_hasNonBlankValue = false;
        EmployeeSearchItem item = mItem;
        String item_role = null;

        Integer item_rating3 = null;

        ImageInfo item_avatar = null;

        String item_fullName = null;
        String item_avatarUrl = null;

        // int_hasNonBlankValue and int_hasPositiveValue hold View visibility constants: VISIBLE
        // when the matching extension check on the item returns true, GONE otherwise.
        int int_hasNonBlankValue = 0;

        int int_hasPositiveValue = 0;
        // Holds the unboxed rating. safeUnbox turns a null Integer into 0, so an item without a
        // rating shows rating 0.
        int item_rating2 = 0;
        // Mask 3 covers both bits, so any change recomputes every value. With a null item the
        // photo, name, rating and position stay null, the rating becomes 0 and the avatar URL
        // stays null.
        if ((dirtyFlags2 & 3) != 0) {

            if (item != null) {
                // read item.avatar
                item_avatar = item.getPhoto();
                // read item.fullName
                item_fullName = item.getName();
                // read item.rating
                item_rating3 = item.getRating();
                // read item.role
                item_role = item.getPosition();
            }

            // read EmployeeSearchItemExtensionsKt.hasNonBlankValue(item)
            boolean_hasNonBlankValue = EmployeeSearchItemExtensionsKt.hasNonBlankValue(item);
            // read EmployeeSearchItemExtensionsKt.hasPositiveValue(item)
            boolean_hasPositiveValue = EmployeeSearchItemExtensionsKt.hasPositiveValue(item);
            if ((dirtyFlags2 & 3) != 0) {
                if (boolean_hasNonBlankValue) {
                    dirtyFlags2 |= 8;
                } else {
                    dirtyFlags2 |= 4;
                }
            }
            if ((dirtyFlags2 & 3) != 0) {
                if (boolean_hasPositiveValue) {
                    dirtyFlags2 |= 32;
                } else {
                    dirtyFlags2 |= 16;
                }
            }

            // The URL is read only when the item has a photo; otherwise loadImage receives a null
            // URL along with the placeholder drawable.
            if (item_avatar != null) {
                // read item.avatar.url
                item_avatarUrl = item_avatar.getUrl();
            }
            // read safeUnbox(item.rating)
            item_rating2 = ViewDataBinding.safeUnbox(item_rating3);

            // read hasNonBlankValue(item) ? VISIBLE : GONE
            int_hasNonBlankValue = boolean_hasNonBlankValue ? View.VISIBLE : View.GONE;
            // read hasPositiveValue(item) ? VISIBLE : GONE
            int_hasPositiveValue = boolean_hasPositiveValue ? View.VISIBLE : View.GONE;
        }
        // All views are written together: nameView shows the item's position and statusView its
        // name. The visibility of nameView and ratingView follows the two checks, and the
        // placeholder drawable is resolved from avatarView's context on every pass.
        if ((dirtyFlags2 & 3) != 0) {
            BindingAdapters.loadImage(this.avatarView, item_avatarUrl, AppCompatResources.getDrawable(avatarView.getContext(), DrawableRes
                    .employeeAvatarPlaceholder));
            TextViewBindingAdapter.setText(this.nameView, item_role);
            this.nameView.setVisibility(int_hasNonBlankValue);
            this.ratingView.setVisibility(int_hasPositiveValue);
            this.ratingView.setRating(item_rating2);
            TextViewBindingAdapter.setText(this.statusView, item_fullName);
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
            // Leaves only bit 2, which mask 3 includes, so the next pass rebinds everything from
            // the current item.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object item, int variableId) {
        // No observables are registered here, so there are no field changes to handle.
        return false;
    }

    private ItemEmployeeListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 0 means no listener slots. Slot 0 is the ConstraintLayout root, 1 the avatar, 2 and
        // 3 the text views and 4 the rating view.
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (FiveStarRatingView) bindings[4], (TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.ratingView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        // Schedules the first bind with bit 2.
        invalidateAll();
    }

}
