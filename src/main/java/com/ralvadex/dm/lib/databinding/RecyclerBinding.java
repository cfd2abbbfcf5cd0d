/*
 * Base binding for a layout with one RecyclerView and an EulaListViewModel. It stores the
 * RecyclerView as a public field and leaves setListModel to subclasses, which can keep the model
 * in the protected listModel field.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.data.settings.EulaListViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected EulaListViewModel listModel;

    protected RecyclerBinding(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int androidDatabindingViewModel, RecyclerView recyclerView) {
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, androidDatabindingViewModel);
	this.recyclerView = recyclerView;
    }

    public abstract void setListModel(@Nullable EulaListViewModel item);

}
