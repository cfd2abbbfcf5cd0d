/*
 * Base binding holding an icon, an action button and a title text. Subclasses locate these views
 * in the inflated layout and pass them in, together with the count of observed local fields, which
 * goes to ViewDataBinding unchanged.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final Button actionButton;
    public final TextView titleText;

    protected ImageButtonTextBinding(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int localFieldCount, ImageView icon, Button actionButton, TextView titleText) {
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, localFieldCount);

	this.icon = icon;
	this.actionButton = actionButton;
	this.titleText = titleText;
    }

}
