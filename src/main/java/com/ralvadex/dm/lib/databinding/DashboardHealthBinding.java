/*
 * Abstract binding for a dashboard health layout. It holds an AnimatedImageView, a DashboardCard
 * and a title TextView, which a subclass constructor passes in. It also declares a protected
 * DashboardViewModel slot that nothing in this class assigns.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.image.ui.AnimatedImageView;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public abstract class DashboardHealthBinding extends ViewDataBinding {

    public final AnimatedImageView imageView;
    public final DashboardCard card;
    public final TextView titleView;
    protected DashboardViewModel viewModel;

    protected DashboardHealthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnimatedImageView imageView
        , DashboardCard card
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.card = card;
        this.titleView = titleView;
    }
}
