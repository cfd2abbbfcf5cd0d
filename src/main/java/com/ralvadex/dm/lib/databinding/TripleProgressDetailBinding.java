/*
 * Binds a DrivingStatsViewModel's chartState, a UnitsViewModel in an ObservableField, to three
 * progress bars and four texts. Three observation slots form a chain: slot 2 holds the item set in
 * setItem, slot 1 its chartState field and slot 0 the title field inside the current
 * UnitsViewModel. Slots 1 and 0 are re-registered on each executeBindings so they follow whatever
 * objects the chain now holds. Bits: 0x4 item, 0x2 chartState, 0x1 title, 0x8 full refresh. A
 * title change alone only rewrites labelText; any other bit rewrites every view.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.UnitsViewModel;

public class TripleProgressDetailBinding extends TripleProgressBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private final android.widget.LinearLayout progressLayout;
	private final android.widget.TextView titleText;
	private final android.widget.TextView valueText;
	private final android.widget.TextView labelText;

	private long mDirtyFlags = -1L;

	public TripleProgressDetailBinding(
	        androidx.databinding.DataBindingComponent bindingComponent,
	        View root) {
		// Eight slots, all of them bound views, since no view is mapped by ID only.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private TripleProgressDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three observable slots, matching the three cases in onFieldChange.
		super(bindingComponent, root, 3
			, (android.widget.ProgressBar) bindings[4]
			, (android.widget.ProgressBar) bindings[2]
			, (android.widget.ProgressBar) bindings[7]
			, (android.widget.TextView) bindings[6]
			);
		this.firstProgress.setTag(null);
		this.secondProgress.setTag(null);
		this.progressLayout = (android.widget.LinearLayout) bindings[0];
		this.progressLayout.setTag(null);
		this.titleText = (android.widget.TextView) bindings[1];
		this.titleText.setTag(null);
		this.valueText = (android.widget.TextView) bindings[3];
		this.valueText.setTag(null);
		this.labelText = (android.widget.TextView) bindings[5];
		this.labelText.setTag(null);
		this.thirdProgress.setTag(null);
		this.label.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x8 lies inside both masks 0xf and 0xe, so the first pass after construction
				// writes every view.
				mDirtyFlags = 0x8L;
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
			setItem((DrivingStatsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(DrivingStatsViewModel item) {
		// The item uses slot 2, not 0, because slots 0 and 1 hold the nested fields registered in
		// executeBindings.
		updateRegistration(2, item);
		this.item = item;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BindingVariables.item);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItemLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeItemProgress((androidx.databinding.ObservableField<UnitsViewModel>) object, fieldId);
			case 2 :
				return onChangeItem((DrivingStatsViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItemLabel(androidx.databinding.ObservableField<java.lang.String> ItemLabel, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeItemProgress(androidx.databinding.ObservableField<UnitsViewModel> ItemProgress, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeItem(DrivingStatsViewModel item, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int itemProgressNegativeDataRawMax = 0;
		int itemProgressRawValue = 0;
		java.lang.String labelRawValue = null;;
		int itemProgressPositiveDataDurationValue = 0;
		androidx.databinding.ObservableField<UnitsViewModel> itemProgress = null;;
		java.lang.String itemProgressPositiveDataDateText = null;;
		UnitsViewModel itemProgressNegativeData = null;;
		androidx.databinding.ObservableField<java.lang.String> label = null;;
		java.lang.String itemProgressNegativeDataMinText = null;;
		java.lang.String itemProgressNegativeDataMaxText = null;;
		DrivingStatsViewModel item = this.item;
		int itemProgressValue = 0;
		int itemProgressNegativeDataMaxValue = 0;

		// Any bit runs these reads, because labelText needs the whole chain from item to
		// chartState to title even when only the title changed.
		if ((dirtyFlags & 0xfL) != 0) {

				if (item != null) {
					// read item.chartState
					itemProgress = item.chartState;
				}
			// This runs again on every pass so that slot 1 follows the current item's chartState;
			// with a null item it passes null.
			updateRegistration(1, itemProgress);

				if (itemProgress != null) {
					// read item.chartState.get()
					itemProgressNegativeData = itemProgress.get();
				}

				// Numbers and texts are read only when a bit other than the title bit is set. For
				// example, flags 0x1 give 0x1 & 0xe = 0, so these stay at their defaults, but they
				// are also not written below.
				if ((dirtyFlags & 0xeL) != 0 && itemProgressNegativeData != null) {
					// read item.chartState.get().rawMax
					itemProgressNegativeDataRawMax = itemProgressNegativeData.rawMax;
					// read item.chartState.get().maxValue
					itemProgressNegativeDataMaxValue = itemProgressNegativeData.maxValue;
					// read item.chartState.get().rawValue
					itemProgressRawValue = itemProgressNegativeData.rawMin;
					// read item.chartState.get().durationValue
					itemProgressPositiveDataDurationValue = itemProgressNegativeData.durationValue;
					// read item.chartState.get().dateText
					itemProgressPositiveDataDateText = itemProgressNegativeData.dateText;
					// read item.chartState.get().minValue
					itemProgressValue = itemProgressNegativeData.minValue;
					// read item.chartState.get().minText
					itemProgressNegativeDataMinText = itemProgressNegativeData.minText;
					// read item.chartState.get().maxText
					itemProgressNegativeDataMaxText = itemProgressNegativeData.maxText;
				}

				// The title field is read whenever a chartState value exists, since labelText is
				// written for any bit.
				if (itemProgressNegativeData != null) {
					// read item.chartState.get().label
					label = itemProgressNegativeData.title;
				}
			// Slot 0 follows the title field of the current UnitsViewModel, so a notification from
			// it sets only bit 0x1.
			updateRegistration(0, label);

				if (label != null) {
					// read item.chartState.get().label.get()
					labelRawValue = label.get();
				}
		}
		// firstProgress takes rawMax as its max and rawMin as its progress, and secondProgress
		// takes maxValue and minValue; thirdProgress only gets durationValue as progress, with no
		// max set here. A null chartState value sets all of these to 0 and the texts to null.
		if ((dirtyFlags & 0xeL) != 0) {

			this.firstProgress.setMax(itemProgressNegativeDataRawMax);
			this.firstProgress.setProgress(itemProgressRawValue);
			this.secondProgress.setMax(itemProgressNegativeDataMaxValue);
			this.secondProgress.setProgress(itemProgressValue);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemProgressNegativeDataMinText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemProgressNegativeDataMaxText);
			this.thirdProgress.setProgress(itemProgressPositiveDataDurationValue);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemProgressPositiveDataDateText);
		}
		// labelText shows the title field's current value and is refreshed for any bit, including
		// a title-only change.
		if ((dirtyFlags & 0xfL) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelRawValue);
		}
	}
}
