/*
 * Abstract binding base for a dealer card layout that exposes its icons, action button and two
 * text views as public final fields and holds a DealerDetailViewModel as the bound item. The
 * subclass supplies every view from its mapped bindings through the protected constructor and
 * reads the item whenever it rebinds.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.dealers.detail.DealerDetailViewModel;

public abstract class DealerCardBinding extends ViewDataBinding {
    public final View itemView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;

    protected DealerDetailViewModel item;

    protected DealerCardBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout leftLayout, View itemView, ImageView leftIcon, ImageView rightIcon, LinearLayout rightLayout, Button actionButton, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemView = itemView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }
}
