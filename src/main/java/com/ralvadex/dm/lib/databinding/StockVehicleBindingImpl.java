/*
 * Fills a stock vehicle card from a StockVehicleSearch with the modification name and the
 * production year as text. It also sets the visibility flags of a price label and a price text,
 * which are always opposite and depend on whether the price is null. setVehicle and invalidateAll
 * set dirtyFlags bits and request a rebind. executeBindings clears those bits under the lock and
 * updates all four views when bit 1 (new vehicle) or bit 2 (full refresh) is set. Nothing in the
 * vehicle is observed, so later changes to it need another setVehicle call.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvitec.sdk.model.StockVehicleSearch;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;

public class StockVehicleBindingImpl extends StockVehicleBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the vehicle image is found by id, in slot 5; slots 1 to 4 are tagged views and slot
        // 0 is the card.
        sViewsWithIds.put(ViewIds.vehicle_image, 5);
    }
    private final CardView cardView;
    private final TextView modelText;
    private final TextView yearText;
    private final TextView priceLabel;
    private long dirtyFlags;

    public StockVehicleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StockVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes priceText in the base class and slot 5 the image.
        super(bindingComponent, root, 0, (ImageView)bindings[5], (TextView)bindings[3]);
        this.dirtyFlags = -1L;
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        this.modelText = (TextView)bindings[1];
        this.modelText.setTag(null);
        this.yearText = (TextView)bindings[2];
        this.yearText.setTag(null);
        this.priceLabel = (TextView)bindings[4];
        this.priceLabel.setTag(null);
        this.priceText.setTag(null);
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
        // The vehicle is bound under the viewModel variable id rather than a variable of its own.
        if (BindingVariables.viewModel == variableId) {
            this.setVehicle((StockVehicleSearch)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVehicle(StockVehicleSearch Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StockVehicleSearch vehicle = this.vehicle;
        boolean priceTextPriceNull = false;
        String vehicleGetProdYearVehicleGetProdDateValueOfProdYear = null;
        Integer vehicleGetPrice = null;
        Integer vehicleGetProdYear = null;
        String vehicleGetModificationName = null;
        boolean priceLabelPriceNull = false;
        // With a null vehicle every getter is skipped, so the name stays null and the price counts
        // as missing.
        if ((3L & dirtyFlags) != 0L) {
            if (vehicle != null) {
                vehicleGetProdYear = vehicle.getProdYear();
                vehicleGetPrice = vehicle.getPrice();
                vehicleGetModificationName = vehicle.getModificationName();
            }

            // safeUnbox maps a missing year to 0, so a null vehicle or year shows "0", while a
            // stored year shows as its decimal digits.
            int prodYearSafeUnboxGetProdYear = ViewDataBinding.safeUnbox(vehicleGetProdYear);
            // Example: a null price passes true for priceLabel and false for priceText; any
            // non-null price, including 0, does the opposite.
            priceTextPriceNull = vehicleGetPrice == null;
            priceLabelPriceNull = vehicleGetPrice != null;
            if ((3L & dirtyFlags) != 0L) {
                vehicleGetProdYearVehicleGetProdDateValueOfProdYear = String.valueOf(prodYearSafeUnboxGetProdYear);
            }
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.modelText, vehicleGetModificationName);
            TextViewBindingAdapter.setText(this.yearText, vehicleGetProdYearVehicleGetProdDateValueOfProdYear);
            BindingAdapters.setVisible(this.priceLabel, priceTextPriceNull);
            BindingAdapters.setVisible(this.priceText, priceLabelPriceNull);
        }

    }
}
