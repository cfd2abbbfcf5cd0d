/*
 * Abstract data-binding base for a message layout that keeps the message TextView passed to the
 * constructor and a DeviceSettingsViewModel, which subclasses receive through setViewModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;

public abstract class MessageBinding extends ViewDataBinding {

	protected DeviceSettingsViewModel mViewModel;

	public final TextView messageView;

	protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView messageView, TextView subTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.messageView = messageView;
	}

	public abstract void setViewModel(DeviceSettingsViewModel viewModel);

}
