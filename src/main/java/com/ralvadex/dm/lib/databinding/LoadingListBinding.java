/*
 * Binds a list screen to a view model: a RecyclerView fed from the model's createSource result,
 * plus a progress bar, a title text and a frame whose visibility follows the model's loading and
 * empty ObservableBooleans. setData registers the model in observer slot 0. Each pass of
 * executeBindings registers the current loading and empty flags in slots 1 and 2, so a flip of
 * either sets its dirty bit and requests a rebind. Only the view pairs tied to set bits are
 * updated.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.rx.callbacks.StatefulViewModel;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;

public class LoadingListBinding extends ProgressRecyclerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Index 5 is the overlay view found by id; indices 0 to 4 come from layout tags.
		viewIds.put(ViewIds.loadingListOverlay, 5);
	}

	/**
	 * Bit 1 is the model, 2 the loading flag, 4 the empty flag and 8 a full rebind; -1 stays
	 * pending until the constructor sets 8.
	 */
	private long dirtyFlags = -1L;

	private final FrameLayout frameLayout;
	private final TextView titleView;

	public LoadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
	}

	private LoadingListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Three observer slots for the model, the loading flag and the empty flag.
		super(bindingComponent, view, 3, (RelativeLayout) bindings[0], (ProgressBar) bindings[4], (RecyclerView) bindings[2], (View) bindings[5]);
		this.mHeader.setTag(null);
		this.frameLayout = (FrameLayout) bindings[1];
		this.frameLayout.setTag(null);
		this.titleView = (TextView) bindings[3];
		this.titleView.setTag(null);
		this.mProgress.setTag(null);
		this.mRecycler.setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	private boolean onModelChanged(NavigableViewModel model, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	private boolean onLoadingChanged(ObservableBoolean loadingState, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 2 holds the model's empty-state flag; bit 4 reruns only the frame and progress views.
	 */
	private boolean onItemsChanged(ObservableBoolean items, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 4;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		if (BindingVariables.viewModel == variableId) {
			setData((NavigableViewModel) value);
			return true;
		}
		return false;
	}

	public void setData(@Nullable NavigableViewModel viewModel) {
		// Registering first moves the slot 0 observer to the new model before the field and the
		// dirty bit change.
		updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			// Snapshot and clear under the lock, so changes during the pass schedule another one.
			this.dirtyFlags = 0;
		}
		StatefulViewModel viewModel = this.mViewModel;
		boolean loadingTitle = false;
		boolean progressView = false;
		boolean progressFrame = false;
		boolean contentView = false;
		RecyclerViewConfig item = null;
		if ((0xfL & dirty) != 0) {
			if (((dirty & 0x9L) != 0L) && (viewModel != null)) {
				// createSource is called again on each model change or full rebind and its result
				// goes to the recycler; loading or empty changes alone leave the recycler config
				// untouched.
				item = viewModel.createSource();
			}
			if ((dirty & 0xbL) != 0) {
				ObservableBoolean loadingState = viewModel != null ? viewModel.getLoadingState() : null;
				updateRegistration(1, loadingState);
				// Example: loading true makes titleView visible and hides mRecycler; a null model
				// or flag counts as not loading, which shows the recycler and hides the title.
				boolean loading = (loadingState != null) && loadingState.get();
				loadingTitle = loading;
				contentView = !loadingTitle;
			}
			if ((dirty & 0xdL) != 0) {
				ObservableBoolean loadingState = viewModel != null ? viewModel.getEmptyState() : null;
				updateRegistration(2, loadingState);
				// Empty true makes frameLayout visible and hides mProgress; otherwise the reverse,
				// and a null model or flag counts as not empty.
				boolean loading = (loadingState != null) && loadingState.get();
				progressFrame = loading;
				progressView = !progressFrame;
			}
		}
		if ((0xdL & dirty) != 0) {
			BindingAdapters.setVisible(this.frameLayout, progressFrame);
			BindingAdapters.setVisible(this.mProgress, progressView);
		}
		if ((0xbL & dirty) != 0) {
			BindingAdapters.setVisible(this.titleView, loadingTitle);
			BindingAdapters.setVisible(this.mRecycler, contentView);
		}
		if ((dirty & 0x9L) != 0) {
			BindingAdapters.setRecyclerConfig(this.mRecycler, item);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return (this.dirtyFlags != 0L);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than ORed, because bit 8 is in every mask and makes the pass refresh
			// all views.
			this.dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int i, Object o, int fieldId) {
		// The index is the slot given to updateRegistration: 0 model, 1 loading flag, 2 empty
		// flag.
		switch (i) {
			case 0:
				return this.onModelChanged((NavigableViewModel) o, fieldId);
			case 1:
				return this.onLoadingChanged((ObservableBoolean) o, fieldId);
			case 2:
				return this.onItemsChanged((ObservableBoolean) o, fieldId);
			default:
				return false;
		}
	}
}
