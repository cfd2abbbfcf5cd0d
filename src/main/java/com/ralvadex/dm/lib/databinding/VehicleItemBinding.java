/*
 * Fills one vehicle list row from a VehicleItem. setItem stores the item, marks bit 0x1 and
 * requests a rebind; invalidateAll marks bit 0x4. executeBindings then reads the editable flag,
 * image URL, year, model name and state icon, and writes them to the row's images and texts. No
 * observables are registered, so the row redraws only when a new item is set or the binding is
 * invalidated.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.ModelBase;
import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.cars.ui.VehicleItem;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;

/**
 * Its six views are declared in ConstraintInfoBinding, and this class only binds them.
 */
public class VehicleItemBinding extends ConstraintInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so all six views are found through their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1L;

    public VehicleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private VehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0]
                , (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[4]
        );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.infoContainer.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit, and 0x1 is set by setItem. Both are in mask 0x5, so
            // either one rebinds the whole row.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered with this binding.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for both model and position; any other id returns false.
        if (BR.model == variableId) {
            setItem((VehicleItem) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(VehicleItem Item) {
        this.carModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared together under the lock, so a setItem during the pass
        // starts another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleItem carModel = this.carModel;
        boolean editable = false;
        String infoTopValue = null;
        int attachmentVisibility = 0;
        int badgeVisibility = 0;
        String infoContentViewAddressValue = null;
        String vehicleMakeName = null;
        String infoBottomValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean vehicleItem = false;
            UserVehicle carModelVehicle = null;

            // With a null item, the image URL and vehicle stay null and editable stays false, so
            // the badge is hidden.
            if (carModel != null) {
                // read carModel.editable
                vehicleItem = carModel.isEditable();
                // read carModel.vehicle
                carModelVehicle = carModel.getVehicle();
                // read carModel.imageUrl
                infoTopValue = carModel.getImageUrl();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= vehicleItem ? 0x10L : 0x8L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE: the badge shows only for editable items.
            badgeVisibility = vehicleItem ? 0 : 8;

            Integer carModelYear = null;
            ModelBase carModelModel = null;
            UserVehicleState carModelVehicleStatus = null;

            if (carModelVehicle != null) {
                // read carModel.vehicle.year
                carModelYear = carModelVehicle.getYear();
                // read carModel.vehicle.model
                carModelModel = carModelVehicle.getModel();
                // read carModel.vehicle.state
                carModelVehicleStatus = carModelVehicle.getState();
            }

            // safeUnbox turns a missing year into 0, so the subtitle reads "0" rather than "null"
            // when there is no vehicle or year.
            int carModelYearValue = ViewDataBinding.safeUnbox(carModelYear);

            if (carModelModel != null) {
                vehicleMakeName = carModelModel.getName();
                }
            // The state's getIconRes value is kept in an int; with no state it stays 0.
            if (carModelVehicleStatus != null) {
                // read carModel.vehicle.state.iconRes
                attachmentVisibility = carModelVehicleStatus.getIconRes();
            }
            infoContentViewAddressValue = String.valueOf(carModelYearValue);
            // An icon value of 0 hides firstImage; any other value shows it with that resource.
            editable = attachmentVisibility != 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.firstImage, editable);
            BindingAdapters.setImageRes(this.firstImage, attachmentVisibility);
            // The null third argument is passed straight to BindingAdapters.loadImage.
            BindingAdapters.loadImage(this.secondImage, infoTopValue, null);
            TextViewBindingAdapter.setText(this.titleText, vehicleMakeName);
            this.badgeImage.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, infoContentViewAddressValue);
        }
    }
}
