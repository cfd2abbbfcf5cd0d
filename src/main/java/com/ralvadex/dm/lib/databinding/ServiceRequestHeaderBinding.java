package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout_service_request_header as the request screens that include it see it: the
 * title and the subtitle given as text or as string resources.
 */
public abstract class ServiceRequestHeaderBinding extends LayoutServiceRequestHeaderBase {

    protected ServiceRequestHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount, titleView, iconView, subtitleView);
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes == 0 ? null : getRoot().getResources().getText(titleRes));
    }

    public void setSubtitleRes(int subtitleRes) {
        setSubtitle(subtitleRes == 0 ? null : getRoot().getResources().getString(subtitleRes));
    }

    public void setHeaderTitle(String headerTitle) {
        setTitle(headerTitle);
    }

    public void setDescription(CharSequence description) {
        setSubtitle(description == null ? null : description.toString());
    }
}
