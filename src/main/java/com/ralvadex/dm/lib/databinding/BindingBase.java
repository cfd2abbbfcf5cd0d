package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding of the user profile screen (layout fragment_user_profile), seen by the profile
 * fragment as a SwipeRefreshBinding.
 */
public abstract class BindingBase extends SwipeRefreshBinding {

    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View childLayout, TextView titleText, TextView subtitleText, RelativeLayout contentLayout,
            RelativeLayout overlayLayout, ImageView avatarImage, SwipeRefreshLayout refreshLayout,
            TextView noAvatarText, ImageView noAvatarImage) {
        super(_bindingComponent, _root, _localFieldCount, childLayout, titleText, subtitleText, contentLayout,
                overlayLayout, avatarImage, refreshLayout, noAvatarText, noAvatarImage);
    }
}
