/*
 * Abstract data-binding base for an item layout that keeps its icon and title views as final
 * fields, set once in the constructor, and holds the ItemModel they are bound to.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.app.items.ItemModel;

public abstract class ItemBinding extends ViewDataBinding {

	public final ImageView icon;

	public final TextView title;

	protected ItemModel item;

	protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView icon, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.title = title;
	}

}
