package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Base binding of the history card screen (layout activity_history_card), seen by the activity as a
 * SimpleItemBinding.
 */
public abstract class ItemDetailBaseBinding extends SimpleItemBinding {

    protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, RelativeLayout contentLayout, View background) {
        super(_bindingComponent, _root, _localFieldCount, frameContainer, contentLayout, background);
    }
}
