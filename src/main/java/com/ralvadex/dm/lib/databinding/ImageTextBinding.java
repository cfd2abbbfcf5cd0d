/*
 * Abstract binding for a layout with an image and a label. It holds the ImageView and TextView
 * passed in by a subclass and declares a protected ItemModel slot that this class leaves unset.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.app.items.ItemModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView labelView;
    protected ItemModel viewModel;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.labelView = labelView;
    }
}
