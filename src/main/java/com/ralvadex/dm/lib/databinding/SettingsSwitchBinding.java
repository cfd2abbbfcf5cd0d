/*
 * Keeps four switches and a DataRetentionPresenter in step: crash reporting, location, analytics
 * and personalized ads. From model to view, executeBindings reads the four getters and sets each
 * switch's checked state. From view to model, each InverseBindingListener reads its switch when it
 * changes and calls the matching setter. The presenter is watched in observer slot 0 only as a
 * whole object, and the listeners are attached on the pass after invalidateAll.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.data.settings.DataRetentionPresenter;

public class SettingsSwitchBinding extends ViewModelBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds = null;

	// Two-way bindings: push each switch state back into the view model
	private InverseBindingListener firstToggleListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Each listener reads mViewModel at change time, so it follows whichever presenter is
			// current; with none, the new switch state is not stored anywhere.
			boolean checked = SettingsSwitchBinding.this.firstSwitch.isChecked();
			DataRetentionPresenter viewModel = SettingsSwitchBinding.this.mViewModel;
			if (viewModel != null) {
				viewModel.setCrashReportingEnabled(checked);
			}
		}
	};
	private InverseBindingListener secondToggleListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean checked = SettingsSwitchBinding.this.secondSwitch.isChecked();
			DataRetentionPresenter viewModel = SettingsSwitchBinding.this.mViewModel;
			if (viewModel != null) {
				viewModel.setLocationEnabled(checked);
			}
		}
	};
	private InverseBindingListener thirdToggleListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean checked = SettingsSwitchBinding.this.thirdSwitch.isChecked();
			DataRetentionPresenter viewModel = SettingsSwitchBinding.this.mViewModel;
			if (viewModel != null) {
				viewModel.setAnalyticsEnabled(checked);
			}
		}
	};
	private InverseBindingListener fourthToggleListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean checked = SettingsSwitchBinding.this.fourthSwitch.isChecked();
			DataRetentionPresenter viewModel = SettingsSwitchBinding.this.mViewModel;
			if (viewModel != null) {
				viewModel.setPersonalizedAds(checked);
			}
		}
	};

	/**
	 * Bit 1 is the presenter and bit 2 a full rebind; -1 stays pending until the constructor sets
	 * 2.
	 */
	private long dirtyFlags = -1;

	private final LinearLayout rootLayout;
	private final SwitchCompat firstSwitch;
	private final SwitchCompat secondSwitch;
	private final SwitchCompat thirdSwitch;
	private final SwitchCompat fourthSwitch;

	public SettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// Five slots, all from layout tags: the root, then the four switches in order.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
	}

	private SettingsSwitchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// One observer slot, for the presenter.
		super(bindingComponent, view, 1);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.firstSwitch = (SwitchCompat) bindings[1];
		this.firstSwitch.setTag(null);
		this.secondSwitch = (SwitchCompat) bindings[2];
		this.secondSwitch.setTag(null);
		this.thirdSwitch = (SwitchCompat) bindings[3];
		this.thirdSwitch.setTag(null);
		this.fourthSwitch = (SwitchCompat) bindings[4];
		this.fourthSwitch.setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	/**
	 * Only a whole-object notification (_all) marks the presenter dirty; single-property
	 * notifications return false.
	 */
	private boolean onViewModelChanged(DataRetentionPresenter viewModel, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		if (BindingVariables.viewModel == variableId) {
			setViewModel((DataRetentionPresenter) value);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable DataRetentionPresenter viewModel) {
		// Registering first moves the slot 0 observer to the new presenter before the field and
		// bit 1 change.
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
			this.dirtyFlags = 0;
		}
		DataRetentionPresenter viewModel = this.mViewModel;
		boolean firstToggle = false;
		boolean secondToggle = false;
		boolean thirdToggle = false;
		boolean fourthToggle = false;
		// With no presenter every toggle stays false, so all four switches are set unchecked.
		if (((dirty & 0x3L) != 0L) && (viewModel != null)) {
			thirdToggle = viewModel.isAnalyticsEnabled();
			fourthToggle = viewModel.isPersonalizedAds();
			secondToggle = viewModel.isLocationEnabled();
			firstToggle = viewModel.isCrashReportingEnabled();
		}
		if ((0x3L & dirty) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.firstSwitch, firstToggle);
			CompoundButtonBindingAdapter.setChecked(this.secondSwitch, secondToggle);
			CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, thirdToggle);
			CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, fourthToggle);
		}
		// Listeners are attached only when bit 2 is set; a presenter change alone keeps the same
		// listener objects, which look up mViewModel when called.
		if ((dirty & 0x2L) != 0) {
			CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, this.firstToggleListener);
			CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, this.secondToggleListener);
			CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, null, this.thirdToggleListener);
			CompoundButtonBindingAdapter.setListeners(this.fourthSwitch, null, this.fourthToggleListener);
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
			// Assigned rather than ORed: 2 passes both masks, so checked states and listeners are
			// set in the same pass.
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int i, Object o, int fieldId) {
		// Slot 0, the presenter, is the only one registered; any other index returns false.
		switch (i) {
			case 0:
				return this.onViewModelChanged((DataRetentionPresenter) o, fieldId);
			default:
				return false;
		}
	}
}
