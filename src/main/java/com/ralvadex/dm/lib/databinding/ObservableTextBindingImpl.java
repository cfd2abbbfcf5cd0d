/*
 * Binds a VehicleProfileViewModel to a row whose label shows the model's countryName field and
 * whose click requests logout. The model is observed in local slot 1 and its countryName field in
 * slot 0, so their notifications set dirty bits 0x2 and 0x1, while invalidateAll sets 0x4.
 * executeBindings rereads the text on any bit, but it rebuilds the click handler only when the
 * model changed or everything was invalidated. The click handler is a reusable Refresher that
 * holds the current model and calls onLogoutRequested on it.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class ObservableTextBindingImpl extends ObservableTextBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on first use and reused on later passes; each pass rewraps it with the current item.
     */
    private ObservableTextBindingImpl.Refresher refresher;

    private final TextView label;

    private final LinearLayout container;

    private long dirtyFlags = -1L;

    public ObservableTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ObservableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two slots handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is stored through setItem.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setItem((com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel item) {
        // Moves the slot 1 observer to the new item before storing it.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel item = this.item;


        String itemCountryNameToStringColorItemsDrawableLogoutColorBaseInvertedColor = null;
        ObservableTextBindingImpl.Refresher itemLogoutItem = null;


        // 0x7 covers every bit, so the label is refreshed on any change.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<String> itemCountryName = null;
                if (item != null) {
                    // read item.countryName
                    itemCountryName = item.countryName;
                }
                // Re-registered on each pass so slot 0 tracks the countryName field of the current
                // item rather than that of a replaced one.
                updateRegistration(0, itemCountryName);

                if (itemCountryName != null) {
                    itemCountryNameToStringColorItemsDrawableLogoutColorBaseInvertedColor = itemCountryName.get();
                }

                // A countryName-only change (0x1) leaves the click handler untouched, and with no
                // item the handler stays null.
                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    ObservableTextBindingImpl.Refresher refresher = this.refresher;
                    if (refresher == null) {
                        refresher = new ObservableTextBindingImpl.Refresher();
                        this.refresher = refresher;
                    }
                    itemLogoutItem = refresher.wrap(item);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setItem(null) sets 0x2, and 0x2 & 0x6 is nonzero while itemLogoutItem is
            // still null, so a null click handler is passed here.
            BindingAdapters.setOnClick(this.container, itemLogoutItem);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item or field the label text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemCountryNameToStringColorItemsDrawableLogoutColorBaseInvertedColor);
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
                // Overwrites the pending bits with 0x4, which both masks (0x6 and 0x7) include.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCountryName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItem((com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCountryName(ObservableField<String> ObservableFieldItemCountryName, int fieldId) {
        // Only the BindingVariables.all id marks the label dirty; other ids are reported as
        // unhandled.
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel VehicleProfileViewModelItem, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runnable adapter that lets a click call onLogoutRequested on the item held at the last wrap.
     */
    public static class Refresher implements Runnable {
        private com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel item;
        public ObservableTextBindingImpl.Refresher wrap(com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel item) {
            this.item = item;
            // Returns null for a null item so no click handler is installed, though the stored
            // item is still overwritten.
            return item == null ? null : this;
        }

        @Override
        public void run() {

            // Relies on wrap having been given a non-null item, the only case in which it returns
            // this.
            item.onLogoutRequested();
        }

    }

}
