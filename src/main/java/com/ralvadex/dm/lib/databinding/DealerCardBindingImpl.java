/*
 * Fills a dealer card from a DealerDetailViewModel. The right icon loads the item image with a
 * placeholder drawable and the image_corner_radius dimension, and the button shows the phone
 * number and is hidden when there is none. The two text views show the plain and the styled
 * description. setItem and invalidateAll mark bits in dirtyFlags and request a rebind, and
 * executeBindings reads the item once per pass and pushes every value when either bit is set. No
 * observable fields are registered, so changes inside the item appear only after another setItem
 * or invalidateAll.
 */
package com.ralvadex.dm.lib.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dealers.detail.DealerDetailViewModel;

public class DealerCardBindingImpl extends DealerCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by plain id go after the tagged views: slots 1 to 4 are tagged, slots 5 to 8
        // come from this map, and slot 0 is the root.
        sViewsWithIds.put(ViewIds.ll_left, 5);
        sViewsWithIds.put(ViewIds.ll_right, 6);
        sViewsWithIds.put(ViewIds.vh_separator_narrow, 7);
        sViewsWithIds.put(ViewIds.item_view, 8);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new item and bit 2 a full refresh.
     */
    private long dirtyFlags = -1L;

    public DealerCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DealerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots must line up with the DealerCardBinding constructor parameters; for
        // example, slot 1 becomes rightIcon, slot 2 actionButton, and slots 3 and 4 the title and
        // subtitle.
        super(bindingComponent, root, 0, (LinearLayout)bindings[5], (View)bindings[8], (ImageView)bindings[7], (ImageView)bindings[1], (LinearLayout)bindings[6], (Button)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
        this.dirtyFlags = -1L;
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BindingVariables.viewModel == variableId) {
            this.setItem((DealerDetailViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(DealerDetailViewModel Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable here, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DealerDetailViewModel item = this.item;
        SpannableString itemGetStyledDescription = null;
        ImageInfo dealerIconUrlGetItem_image = null;
        String itemGetPhone = null;
        int buttonVisible = 0;
        int phoneMissing = 0;
        String itemGetDescription = null;
        if ((3L & dirtyFlags) != 0L) {
            // With a null item every value stays null, so the texts are cleared and the button is
            // hidden.
            if (item != null) {
                itemGetStyledDescription = item.getStyledDescription();
                dealerIconUrlGetItem_image = item.getImage();
                itemGetPhone = item.getPhone();
                itemGetDescription = item.getDescription();
            }

            phoneMissing = itemGetPhone != null ? 0 : 1;
            if ((3L & dirtyFlags) != 0L) {
                dirtyFlags |= phoneMissing != 0 ? 4L : 8L;
            }

            if ((3L & dirtyFlags) != 0L) {
                // 8 and 0 are View.GONE and View.VISIBLE, so a null phone removes the button
                // rather than leaving an empty one.
                buttonVisible = phoneMissing != 0 ? 8 : 0;
            }
        }

        if ((3L & dirtyFlags) != 0L) {
            // The placeholder drawable and corner radius are resolved from the icon's own context
            // on each pass.
            BindingAdapters.loadImage(this.rightIcon, dealerIconUrlGetItem_image, AppCompatResources.getDrawable(this.rightIcon.getContext(), DrawableIds.image_placeholder), null, this.rightIcon.getResources().getDimension(DimenIds.image_corner_radius));
            TextViewBindingAdapter.setText(this.actionButton, itemGetPhone);
            this.actionButton.setVisibility(buttonVisible);
            TextViewBindingAdapter.setText(this.titleText, itemGetDescription);
            TextViewBindingAdapter.setText(this.subtitleText, itemGetStyledDescription);
        }

    }
}
