/*
 * Abstract binding base for a stock vehicle card that holds a StockVehicleSearch as its bound
 * vehicle and exposes the price text view for the subclass to show or hide.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.StockVehicleSearch;

public abstract class StockVehicleBinding extends ViewDataBinding {
    public final TextView priceText;

    protected StockVehicleSearch vehicle;

    protected StockVehicleBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = priceText;
    }



}
