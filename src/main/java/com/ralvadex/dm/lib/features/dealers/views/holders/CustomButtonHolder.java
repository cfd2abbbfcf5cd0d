package com.ralvadex.dm.lib.features.dealers.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.dm.lib.ViewIds;

/**
 * The views of a dealer's custom button (the container, its icon and its label), looked up once
 * so the dealer screens can fill and show or hide it.
 */
public class CustomButtonHolder {
    public final View container;
    public final ImageView icon;
    public final TextView title;

    private CustomButtonHolder(View container) {
        this.container = container;
        this.icon = container.findViewById(ViewIds.icon);
        this.title = container.findViewById(ViewIds.title);
    }

    /**
     * The custom button found under the given id in the screen's view.
     */
    public static CustomButtonHolder from(View root, int containerId) {
        return new CustomButtonHolder(root.findViewById(containerId));
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
