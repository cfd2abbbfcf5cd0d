/*
 * Abstract base for the dashboard car-location card binding. It holds the presenter variable and
 * keeps fields for the card, the toggle switch and the title view. The constructor also receives
 * the map, the progress bar and other text views, but it keeps no fields for them.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.mapbox.mapboxsdk.maps.MapView;

public abstract class DashboardCarLocationBinding extends ViewDataBinding {

    /**
     * Assigned in the subclass's setPresenter and read both when bindings execute and when the
     * click and toggle callbacks fire.
     */
    protected com.ralvadex.dm.lib.dashboard.DashboardViewModel presenter;

    public final DashboardCard card;

    public final Switch toggle;
    public final TextView title;

    protected DashboardCarLocationBinding(Object bindingComponent, View root,
            int localFieldCount, DashboardCard card, MapView mapView
            , ContentLoadingProgressBar progress, Switch toggle, TextView txtDriver, TextView txtStatus, TextView title, TextView updated
            ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.toggle = toggle;
        this.title = title;
    }

}
