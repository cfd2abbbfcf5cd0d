/*
 * Declares the typed view holder for a dashboard car layout, extending ViewDataBinding so that
 * concrete subclasses can bind a DashboardViewModel to it. The constructor receives every view of
 * the layout but keeps only the four indicator images as public fields. The car image, the
 * guideline and the DashboardCarIndicatorView arguments are passed in without being stored here.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCarIndicatorView;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public abstract class DashboardMyCarBinding extends ViewDataBinding {

    /**
     * Holds the bound model for subclasses to read; nothing in this class assigns it.
     */
    protected DashboardViewModel viewModel;
    public final ImageView firstIndicator;
    public final ImageView secondIndicator;
    public final ImageView thirdIndicator;
    public final ImageView fourthIndicator;

    protected DashboardMyCarBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView carImage
        , DashboardCarIndicatorView passengerDoor, DashboardCarIndicatorView fakeIgnition, DashboardCarIndicatorView lowBattery, DashboardCarIndicatorView seatBelt
        , Guideline guideline, ImageView firstIndicator, ImageView secondIndicator, ImageView thirdIndicator
        , DashboardCarIndicatorView detachedBattery, DashboardCarIndicatorView doorOpen, DashboardCarIndicatorView maintenance, DashboardCarIndicatorView gasCap, DashboardCarIndicatorView checkEngine
        , ImageView fourthIndicator, DashboardCarIndicatorView parkingBrake) {
        super(bindingComponent, root, localFieldCount);
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.fourthIndicator = fourthIndicator;
    }
}
