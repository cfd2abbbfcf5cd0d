/*
 * Abstract base for a brand list item that exposes its image, container and title views and holds
 * the Brand that ItemListBrandBindingImpl writes into them.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.Brand;

public abstract class ItemListBrandBinding extends ViewDataBinding {
    /**
     * Set through setBrand in the implementation and read only in its executeBindings.
     */
    protected Brand brand;
    public final AppCompatImageView image;
    public final ConstraintLayout container;
    public final AppCompatTextView title;

    protected ItemListBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, ConstraintLayout container, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
    }
}
