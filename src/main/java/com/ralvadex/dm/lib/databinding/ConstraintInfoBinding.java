/*
 * Base binding for an info row: a ConstraintLayout container with two images, a badge image, and
 * title and subtitle texts, plus a VehicleItem field for subclasses. The constructor only stores
 * the views; its int argument goes to ViewDataBinding as the count of observed local fields.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.cars.ui.VehicleItem;

public abstract class ConstraintInfoBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout infoContainer;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    protected VehicleItem carModel;

    protected ConstraintInfoBinding(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int androidDatabindingViewModel,
		    ImageView firstImage, ImageView secondImage, ConstraintLayout constraintLayout, TextView titleText, ImageView imageView, TextView subtitleText) {
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, androidDatabindingViewModel);

	// Argument names differ from field names: constraintLayout is stored as infoContainer and
	// imageView as badgeImage.
	this.firstImage = firstImage;
	this.secondImage = secondImage;
	this.infoContainer = constraintLayout;
	this.titleText = titleText;
	this.badgeImage = imageView;
	this.subtitleText = subtitleText;
    }

}
