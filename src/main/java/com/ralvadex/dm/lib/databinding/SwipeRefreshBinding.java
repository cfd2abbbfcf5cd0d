/*
 * Base binding for a pull-to-refresh profile layout. It exposes the SwipeRefreshLayout, its
 * content layout, an avatar image, and title and subtitle texts. It also holds a
 * ProfileEditViewModel and a ValueFormatter that subclasses receive through the two abstract
 * setters. The static bind method attaches a binding to a view that is already inflated, using the
 * default binding component, and casts the result to this type.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.profile.edit.ProfileEditViewModel;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final ImageView avatarImage;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleText;

    protected ProfileEditViewModel profileModel;

    protected ValueFormatter commonsModel;

    protected SwipeRefreshBinding(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int androidDatabindingViewModel,
		    View childLayout, TextView titleText, TextView subtitleText, RelativeLayout contentLayout, RelativeLayout overlayLayout, ImageView avatarImage,
		    SwipeRefreshLayout refreshLayout, TextView noAvatarText, ImageView noAvatarImage) {
	// The int argument goes to ViewDataBinding as the count of observed local fields.
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, androidDatabindingViewModel);
	this.subtitleText = subtitleText;
	this.avatarImage = avatarImage;
	this.refreshLayout = refreshLayout;
	this.contentLayout = contentLayout;
	this.titleText = titleText;
    }

    public abstract void setProfileModel(@Nullable ProfileEditViewModel item);

    public abstract void setCommonsModel(@Nullable ValueFormatter item);

    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View root) {
	// Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
	// null.
	return SwipeRefreshBinding.bindInternal(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeRefreshBinding bindInternal(@NonNull View root, @Nullable Object bindingComponent) {
	// Binds the root view for the swipe_refresh layout id; the cast throws ClassCastException if
	// the result is not a SwipeRefreshBinding.
	return (SwipeRefreshBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.swipe_refresh);
    }

}
