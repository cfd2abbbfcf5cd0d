/*
 * Binds a geofence editor view model to a map screen made of three floating buttons, a touch
 * overlay and a map view. Changes arrive through setViewModel or through observers on the model's
 * hintResId and eraseEnabled fields, and each one sets a bit in dirtyFlags. executeBindings later
 * reads and clears those bits and updates only the views tied to them. Button clicks travel
 * through PositionRunnable objects back into onRun, which forwards them to the current view model.
 * The map view is located by id and receives no bound values.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.callbacks.PositionRunnable;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.data.settings.GeofenceEditorViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

public class ActivityGeofenceSettingsBindingImpl extends ActivityGeofenceSettingsBinding implements PositionRunnable.PositionHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;

	@Nullable
	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Index 5 of the bindings array is filled with the view whose id is ViewIds.geofenceMap,
		// while indices 0 to 4 come from the layout's binding tags.
		viewIds.put(ViewIds.geofenceMap, 5);
	}

	/**
	 * Bit 1 is the view model, 2 the hint field, 4 the erase flag and 8 a full rebind; starting at
	 * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
	 * replaces it with 8.
	 */
	private long dirtyFlags = -1L;

	@SuppressWarnings("FieldCanBeLocal")
	private final RelativeLayout rootLayout;

	private final Runnable firstClickListener;
	private final Runnable secondClickListener;
	private final Runnable thirdClickListener;

	public ActivityGeofenceSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// Six slots: 0 is the root, 1 to 4 are the overlay and buttons, and 5 is the map.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
	}

	private ActivityGeofenceSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The 3 reserves three observer slots, matching registrations 0, 1 and 2 that
		// onFieldChange routes.
		super(bindingComponent, view, 3,
				(FloatingActionButton) bindings[3],
				(FloatingActionButton) bindings[4],
				(FloatingActionButton) bindings[2],
				(RelativeLayout) bindings[1],
				(MapView) bindings[5]);

		// Clearing the tags removes the binding markers that mapBindings used to locate these
		// views.
		this.mFab1.setTag(null);
		this.mFab2.setTag(null);
		this.mFab3.setTag(null);
		this.mOverlay.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);

		// The numbers are the ids onRun switches on: fab 1 sends 2, fab 2 sends 1, fab 3 sends 3.
		// They must stay in step with the cases there.
		this.firstClickListener = new PositionRunnable(this, 2);
		this.secondClickListener = new PositionRunnable(this, 1);
		this.thirdClickListener = new PositionRunnable(this, 3);

		// Schedules the first pass, so the buttons get click listeners and the views get initial
		// values even before a view model is set.
		invalidateAll();
	}

	/**
	 * Only a whole-object notification (_all) marks the model dirty; notifications for single
	 * properties return false and cause no rebind.
	 */
	private boolean onViewModelChanged(GeofenceEditorViewModel viewModel, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles the eraseEnabled flag in slot 2; bit 4 limits the next pass to the erase button's
	 * visibility.
	 */
	private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 4;
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles changes of the hintResId field registered in slot 1; bit 2 makes the next pass
	 * rebind the hint button.
	 */
	private boolean onPositionChanged(ObservableField<Integer> position, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Any other variable id returns false, so the caller knows the value was not consumed.
		if (BindingVariables.viewModel == variableId) {
			setViewModel((GeofenceEditorViewModel) value);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable GeofenceEditorViewModel viewModel) {
		// Registering first moves the slot 0 observer from the old model to the new one, so later
		// notifications come only from the current model.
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
			// Snapshot and clear under the lock: a change that arrives during this pass sets fresh
			// bits and schedules another pass instead of being lost.
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		GeofenceEditorViewModel viewModel = this.mViewModel;
		int eraseBtn = 0;
		GeofenceEditorViewModel touchListener = null;
		int hintVisibility = 0;
		int overrideHintResId = 0;

		// 0xf covers all four input bits, and each mask below is one input ORed with bit 1 (model)
		// and bit 8 (full rebind). For example, dirty = 4 (erase flag changed) passes 0xd but not
		// 0xb or 0x9, so only mFab2's visibility is touched.
		if ((0xfL & dirty) != 0) {

			if (((dirty & 0x9L) != 0L) && (viewModel != null)) {
				viewModel.getTouchListener();
				// The view model object itself is what setTouchListener later receives; with no
				// model it stays null.
				touchListener = viewModel;
			}

			if ((dirty & 0xbL) != 0) {
				ObservableField<Integer> hint = viewModel != null ? viewModel.hintResId : null;
				// Registering the field, even when it is null, replaces whatever hint field slot 1
				// watched before, so a new model's field is the one observed.
				updateRegistration(1, hint);

				Integer resId = hint != null ? hint.get() : null;
				boolean flag = (resId == null);
				// safeUnbox turns a missing id into 0, which is the value setImageResourceId gets
				// while the hint button is hidden.
				overrideHintResId = ViewDataBinding.safeUnbox(resId);

				if ((dirty & 0xbL) != 0) {
					dirty |= flag ? 0x80L : 0x40L;
				}
				hintVisibility = flag ? View.GONE : View.VISIBLE;
			}

			if ((dirty & 0xdL) != 0) {
				ObservableBoolean enabled = viewModel != null ? viewModel.eraseEnabled : null;
				updateRegistration(2, enabled);

				// A missing model or flag counts as disabled, which hides mFab2.
				boolean flag = (enabled == null) || !enabled.get();
				if ((dirty & 0xdL) != 0) {
					dirty |= flag ? 0x10L : 0x20L;
				}
				eraseBtn = flag ? View.GONE : View.VISIBLE;
			}
		}
		// Click listeners are set only on a full rebind; the PositionRunnables reach mViewModel
		// through onRun at click time, so a new model needs no rebinding here.
		if ((dirty & 0x8L) != 0) {
			BindingAdapters.setOnClick(this.mFab1, this.firstClickListener);
			BindingAdapters.setOnClick(this.mFab2, this.secondClickListener);
			BindingAdapters.setOnClick(this.mFab3, this.thirdClickListener);
		}
		if ((dirty & 0xdL) != 0) {
			this.mFab2.setVisibility(eraseBtn);
		}
		if ((dirty & 0xbL) != 0) {
			this.mFab3.setVisibility(hintVisibility);
			BindingAdapters.setImageResourceId(this.mFab3, overrideHintResId);
		}
		if ((dirty & 0x9L) != 0) {
			// Runs on a model change or a full rebind; a null model passes null.
			GeofenceEditorViewModel.setTouchListener(this.mOverlay, touchListener);
		}
	}

	// Dispatches button clicks by the id their PositionRunnable was created with
	@Override
	public final void onRun(int id) {
		// With no view model the click does nothing, and ids other than 1, 2 and 3 fall through
		// the switch unhandled.
		switch (id) {
			case 2: {
				GeofenceEditorViewModel viewModel = this.mViewModel;
				boolean statement = (viewModel != null);
				if (statement) {
					viewModel.moveCameraToFence();
				}
				return;
			}
			case 3: {
				GeofenceEditorViewModel viewModel = this.mViewModel;
				boolean statement = (viewModel != null);
				if (statement) {
					viewModel.onEraseClicked();
				}
				return;
			}
			case 1: {
				GeofenceEditorViewModel viewModel = this.mViewModel;
				boolean statement = (viewModel != null);
				if (statement) {
					viewModel.fitCameraToFence();
				}
				return;
			}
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
			// Assigned rather than ORed: bit 8 lies in every mask of executeBindings, so the next
			// pass refreshes everything and earlier bits would add nothing.
			this.dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean onFieldChange(int i, Object o, int fieldId) {
		// The index is the slot given to updateRegistration: 0 is the model, 1 the hint field, 2
		// the erase flag.
		switch (i) {
			case 0:
				return this.onViewModelChanged((GeofenceEditorViewModel) o, fieldId);
			case 1:
				return this.onPositionChanged((ObservableField<Integer>) o, fieldId);
			case 2:
				return this.onEnabledChanged((ObservableBoolean) o, fieldId);
			default:
				return false;
		}
	}
}
