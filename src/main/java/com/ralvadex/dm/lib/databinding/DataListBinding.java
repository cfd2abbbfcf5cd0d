/*
 * Binds a NavigableViewModel to a list screen by feeding the model's viewState into the data
 * container and the config from createSource() into the RecyclerView. Setting the model, or a
 * change notification from the model or its view state, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * values they affect. Bit 0x1 marks the model, 0x2 the view state and 0x4 a full refresh. Slot 0
 * observes the model, and slot 1 observes the viewState the model held at the last pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;

public class DataListBinding extends ContainerBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Gives stateView and contentFrame slots 3 and 4, after the bound views at 0–2, so mapBindings
	 * places them where the superclass constructor reads them.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(ViewIds.stateView, 3);
		sViewsWithIds.put(ViewIds.contentFrame, 4);
	}

	private final RecyclerView recyclerView;

	private long mDirtyFlags = -1L;

	public DataListBinding(
	        androidx.databinding.DataBindingComponent bindingComponent,
	        View root) {
		// mapBindings walks the view tree under root and returns a five-slot array indexed as the
		// private constructor expects.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private DataListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the number of observable local field slots, matching cases 0 and 1 in
		// onFieldChange.
		super(bindingComponent, root, 2
			, (android.widget.RelativeLayout) bindings[0]
			, (com.ralvadex.dm.lib.commons.ui.DataContainer) bindings[1]
			, (android.widget.FrameLayout) bindings[4]
			, (android.view.View) bindings[3]
			);
		this.rootLayout.setTag(null);
		this.dataContainer.setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.recyclerView.setTag(null);
		setRootTag(root);
		// Starts with the full-refresh bit so that the first executeBindings writes every view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This is an assignment, not an OR, and 0x4 lies inside both masks 0x7 and 0x5
				// tested in executeBindings, so every view is rebound.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (BindingVariables.item == variableId) {
			setViewModel((NavigableViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(NavigableViewModel ViewModel) {
		// Slot 0 now listens to the new model, and its later notifications arrive at
		// onChangeViewModel.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.item);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((NavigableViewModel) object, fieldId);
			case 1 :
				return onChangeViewState((ObservableState) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(NavigableViewModel ViewModel, int fieldId) {
		// Only a whole-object notification marks the model dirty; any other field ID returns false
		// and causes no rebind.
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewState(ObservableState ViewState, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Because the flags are copied and cleared under the lock, bits set by another thread
			// after this point start a new pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.ralvadex.dm.lib.commons.ui.ObservableState viewModelDataContainerViewState1 = null;;
		com.ralvadex.dm.lib.preferences.RecyclerViewConfig viewModelRecyclerViewConfig = null;;
		NavigableViewModel viewModel_ = this.viewModel;

		if ((dirtyFlags & 0x7L) != 0) {
			// The recycler config depends only on the model, so it is recomputed for bit 0x1 or
			// 0x4 but not for a view-state change alone; for example, flags 0x2 give 0x2 & 0x5 = 0
			// and createSource() is not called.
			if ((dirtyFlags & 0x5L) != 0) {

						if (viewModel_ != null) {

							viewModelRecyclerViewConfig = viewModel_.createSource();
						}

			}

				if (viewModel_ != null) {

					viewModelDataContainerViewState1 = viewModel_.viewState;
				}

			// This runs again on every pass so that slot 1 follows whichever viewState the current
			// model holds; with a null model it passes null.
			updateRegistration(1, viewModelDataContainerViewState1);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			BindingAdapters.bindViewState(this.dataContainer, viewModelDataContainerViewState1);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			BindingAdapters.bindRecyclerConfig(this.recyclerView, viewModelRecyclerViewConfig);
		}
	}
}
