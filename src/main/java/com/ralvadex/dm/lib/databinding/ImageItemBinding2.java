/*
 * Abstract binding for a single image view, holding a BaseSettingsPresenter item that subclasses
 * must accept through setItem.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.BaseSettingsPresenter;

public abstract class ImageItemBinding2 extends ViewDataBinding {

    protected BaseSettingsPresenter item;

    public final ImageView image;

    protected ImageItemBinding2(Object bindingComponent, View root,
            int localFieldCount, ImageView image
            ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setItem(BaseSettingsPresenter item);
}
