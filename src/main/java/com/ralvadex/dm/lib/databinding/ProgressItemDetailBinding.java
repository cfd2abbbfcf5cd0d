/*
 * Renders a DrivingStatsViewModel's summaryState, a StatItemViewModel held in an ObservableField,
 * into an icon, two percent texts, a name, a status, a progress circle and the visibility of the
 * progress layout. setItem registers the model in slot 0, and each executeBindings re-registers
 * summaryState in slot 1, so both replacing the model and a change to summaryState end in a
 * rebind. Bits: 0x1 model, 0x2 summaryState, 0x4 full refresh. Every bound view uses the mask 0x7,
 * so any change rewrites all of them. Whether count is positive picks the icon and text colour;
 * whether it is non-zero picks the layout's visibility.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;
import com.ralvadex.dm.lib.stats.viewmodel.StatItemViewModel;

public class ProgressItemDetailBinding extends ProgressItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// progressContainer and progressLabel get slots 8 and 9 so that mapBindings hands them to
		// the base constructor.
		sViewsWithIds.put(ViewIds.progressContainer, 8);
		sViewsWithIds.put(ViewIds.progressLabel, 9);
	}

	private final android.widget.LinearLayout detailLayout;
	private final android.widget.ImageView iconView;
	private final TextView percentText2;
	private final TextView nameText;
	private final TextView statusText;

	private long mDirtyFlags = -1L;

	public ProgressItemDetailBinding(
	        androidx.databinding.DataBindingComponent bindingComponent,
	        View root) {
		// Ten slots: 0–7 hold the bound views and 8–9 the two ID-only views above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private ProgressItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots: 0 for the item and 1 for its summaryState field.
		super(bindingComponent, root, 2
			, (android.widget.RelativeLayout) bindings[8]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.TextView) bindings[9]
			, (com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar) bindings[5]
			, (android.widget.TextView) bindings[1]
			);
		this.detailLayout = (android.widget.LinearLayout) bindings[0];
		this.detailLayout.setTag(null);
		this.iconView = (android.widget.ImageView) bindings[3];
		this.iconView.setTag(null);
		this.percentText2 = (android.widget.TextView) bindings[4];
		this.percentText2.setTag(null);
		this.nameText = (android.widget.TextView) bindings[6];
		this.nameText.setTag(null);
		this.statusText = (android.widget.TextView) bindings[7];
		this.statusText.setTag(null);
		this.progressLayout.setTag(null);
		this.progressCircle.setTag(null);
		this.percentText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			setItem((DrivingStatsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(DrivingStatsViewModel item) {
		// Slot 0 switches to the new item before it is stored, so notifications from the previous
		// item no longer reach onChangeItem.
		updateRegistration(0, item);
		this.item = item;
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
				return onChangeItem((DrivingStatsViewModel) object, fieldId);
			case 1 :
				return onChangeItemProgress((androidx.databinding.ObservableField<StatItemViewModel>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(DrivingStatsViewModel item, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Only a whole-object notification on summaryState sets bit 0x2; other field IDs return false.
	 */
	private boolean onChangeItemProgress(androidx.databinding.ObservableField<StatItemViewModel> ItemProgress, int fieldId) {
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults remain when the item, its summaryState or that field's value is null:
		// zero for numbers and null for strings.
		int itemProgressIconRes = 0;
		int itemProgressColorRes = 0;
		java.lang.String itemProgressDateText = null;;
		java.lang.String itemStateRawValue = null;;
		java.lang.String itemStateRawValueDash = null;;
		java.lang.String itemProgressValueTextItemStateRawValue = null;;
		float itemProgressAverageSpeed = 0;
		int itemProgressCount = 0;
		java.lang.String titleRawValue = null;;
		androidx.databinding.ObservableField<StatItemViewModel> itemProgress = null;;
		DrivingStatsViewModel item = this.item;
		boolean itemProgressCountGt0 = false;

		boolean itemProgressCountEq0 = false;
		android.graphics.drawable.Drawable itemProgressIcon = null;
		int itemProgressTextColor = 0;
		StatItemViewModel itemProgress1 = null;;
		int itemProgressCountEq0Item8 = 0;

		if ((dirtyFlags & 0x7L) != 0) {

				if (item != null) {
					// read item.summaryState
					itemProgress = item.summaryState;
				}
			// This runs again on every pass so that slot 1 follows the summaryState of the current
			// item; with a null item it passes null.
			updateRegistration(1, itemProgress);

				if (itemProgress != null) {
					// read item.summaryState.get()
					itemProgress1 = itemProgress.get();
				}

				// With no value, count stays 0, so the icon and colour take the negative branch
				// and the progress layout ends up GONE.
				if (itemProgress1 != null) {
					// read item.summaryState.get().iconRes
					itemProgressIconRes = itemProgress1.iconRes;
					// read item.summaryState.get().colorRes
					itemProgressColorRes = itemProgress1.colorRes;
					// read item.summaryState.get().dateText
					itemProgressDateText = itemProgress1.dateText;
					// read item.summaryState.get().valueText
					itemProgressValueTextItemStateRawValue = itemProgress1.valueText;
					// read item.summaryState.get().averageSpeed
					itemProgressAverageSpeed = itemProgress1.averageSpeed;
					// read item.summaryState.get().percentValue
					itemStateRawValue = itemProgress1.countText;
					// read item.summaryState.get().label
					titleRawValue = itemProgress1.label;
					// read item.summaryState.get().count
					itemProgressCount = itemProgress1.count;
				}

					// read (item.summaryState.get().percentValue) + ("%")
					itemStateRawValueDash = itemStateRawValue + ("%");

					// read item.summaryState.get().count > 0
					itemProgressCountGt0 = (itemProgressCount) > (0);

					// read item.summaryState.get().count != 0
					itemProgressCountEq0 = (itemProgressCount) != (0);
				if((dirtyFlags & 0x7L) != 0) {
					if(itemProgressCountGt0) {
							dirtyFlags |= 0x10L;
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x8L;
							dirtyFlags |= 0x80L;
					}
				}
				if((dirtyFlags & 0x7L) != 0) {
					if(itemProgressCountEq0) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}

				// read item.summaryState.get().count > 0 ? DrawableRes.iconPositive : DrawableRes.iconNegative
				itemProgressIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), itemProgressCountGt0 ? DrawableRes.iconPositive : DrawableRes.iconNegative);
				// read item.summaryState.get().count > 0 ? ColorIds.positiveText : ColorIds.negativeText
				itemProgressTextColor = itemProgressCountGt0 ? getColorFromResource(this.percentText2, ColorIds.positiveText) : getColorFromResource(this.percentText2, ColorIds.negativeText);
			// A count of 0 hides the progress layout with GONE; any other count shows it. For
			// example, count -3 makes != 0 true and so VISIBLE, while > 0 is false and so the
			// negative icon and colour are used.
			itemProgressCountEq0Item8 = itemProgressCountEq0? View.VISIBLE : View.GONE;
		}
		// All views are written together because each one depends on the same mask 0x7.
		if ((dirtyFlags & 0x7L) != 0) {

			// The drawable was resolved through AppCompatResources with the icon view's context,
			// choosing iconPositive or iconNegative by the sign of count.
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, itemProgressIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText2, itemStateRawValueDash);
			this.percentText2.setTextColor(itemProgressTextColor);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, titleRawValue);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemProgressDateText);
			this.progressLayout.setVisibility(itemProgressCountEq0Item8);
			// bindProgress receives averageSpeed together with the icon and colour resources from
			// the same StatItemViewModel.
			BindingAdapters.bindProgress(this.progressCircle, itemProgressAverageSpeed, itemProgressIconRes, itemProgressColorRes);
			// percentText shows valueText, while percentText2 shows countText with a % appended.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, itemProgressValueTextItemStateRawValue);
		}
	}
}
