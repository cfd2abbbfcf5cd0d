/*
 * Holds the state behind a filter toggle: whether it is switched on (loadingFlag), whether a
 * selection and a filter are present, and a small favourite state. getStatusMessage picks the
 * status string from those flags. updateSelection switches the toggle and notifies the status
 * message binding, and setFavourite updates the two favourite bindings.
 */
package com.ralvadex.dm.lib.presenters;

import androidx.databinding.ObservableBoolean;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.requests.model.Toggleable;

public class FilterViewModel extends BaseViewModel {
	private boolean hasSelection, hasFilter;
	private ObservableBoolean loadingFlag = new ObservableBoolean();
	/**
	 * An in-place Toggleable whose checked and visible flags back getSavedState and
	 * getPinnedState.
	 */
	private Toggleable dealerState = new Toggleable() {
		private boolean checked, visible;
		public void setChecked(boolean checked) { this.checked = checked; }
		public boolean isChecked() { return checked; }
		public void setVisible(boolean visible) { this.visible = visible; }
		public boolean isVisible() { return visible; }
	};

	public ObservableBoolean getLoadingFlag() {
		return this.loadingFlag;
	}

	public String getStatusMessage() {
		// With both selection and filter present, a switched-off toggle gives the "off" status and
		// a switched-on one gives the "both" status; when neither is present, the result is "off"
		// whatever the toggle says.
		if (hasSelection && hasFilter) {
			return (!this.loadingFlag.get()) ? getString(StringRes.filterStatusOff) : getString(StringRes.filterStatusBoth);
		} else if (hasSelection) {
			return (!this.loadingFlag.get()) ? getString(StringRes.filterStatusSelectionOff) : getString(StringRes.filterStatusSelection);
		} else {
			if (hasFilter) {
				return (!this.loadingFlag.get()) ? getString(StringRes.filterStatusFilterOff) : getString(StringRes.filterStatusFilter);
			} else {
				return getString(StringRes.filterStatusOff);
			}
		}

	}

	public Boolean getSavedState() {
		return dealerState.isChecked();
	}

	public Boolean getPinnedState() {
		return dealerState.isVisible();
	}

	public boolean isFilterActive() {
		return hasFilter;
	}

	public boolean isSelected() {
		return hasSelection;
	}

	/**
	 * Visible and checked are always set to opposite values; for example, setFavourite(true) makes
	 * pinnedState true and savedState false.
	 */
	public void setFavourite(boolean favourite) {
		this.dealerState.setVisible(favourite);
		this.dealerState.setChecked(!favourite);
		notifyPropertyChanged(BindingVariables.savedState);
		notifyPropertyChanged(BindingVariables.pinnedState);
	}

	protected FilterViewModel() { super(null, null); }

	public void updateSelection(boolean selected) {
		this.loadingFlag.set(selected);
		notifyPropertyChanged(BindingVariables.statusMessage);

		// When enabled with nothing chosen yet, pick a default favourite state
		if (selected && !getSavedState() && !getPinnedState()) {
			if (hasSelection && hasFilter) {
				this.setFavourite(true);
			} else if (hasSelection) {
				this.setFavourite(true);
			} else if (hasFilter) {
				this.setFavourite(false);
			}
		}
	}
}
