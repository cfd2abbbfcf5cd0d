/*
 * Abstract binding base for a container layout that keeps the root RelativeLayout and the
 * DataContainer as public views, plus a protected NavigableViewModel for subclasses. The
 * constructor passes the observer count on to ViewDataBinding and stores only those two views.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;

public abstract class ContainerBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final DataContainer dataContainer;

	/**
	 * Nothing in this class assigns it; subclasses set and read it.
	 */
	protected NavigableViewModel viewModel;

	protected ContainerBinding(Object bindingComponent, View root, int localFieldCount,
							   RelativeLayout rootLayout,
							   DataContainer dataContainer,
							   FrameLayout mainFrame,
							   View overlay) {

		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.dataContainer = dataContainer;
	}
}
