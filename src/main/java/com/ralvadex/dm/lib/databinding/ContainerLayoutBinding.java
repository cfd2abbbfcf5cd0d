/*
 * Binds a two-choice units selector wired to a UnitsViewModel: a DataContainer root with left and
 * right containers, each holding an icon. The view model is observed as local field 1, its
 * imperialSelected observable as field 0 and its metricSelected observable as field 2. Their
 * changes, setViewModel and invalidateAll each set bits in dirtyFlags. executeBindings consumes
 * those bits to pick the selected or unselected drawable for each icon, and to attach click
 * runnables that call setImperialUnits from the left container and setMetricUnits from the right
 * one.
 */
package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.data.settings.UnitsViewModel;

public class ContainerLayoutBinding extends LinearLayoutPairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * mapBindings fills a seven-slot array: 0 is the root container, 1 the left container, 2 the
     * left icon, 3 the right container, 4 the right icon, and the two rows listed here are 5 and
     * 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
	sViewsWithIds = new SparseIntArray();
	sViewsWithIds.put(ViewIds.first_row, 5);
	sViewsWithIds.put(ViewIds.second_row, 6);
    }

    @NonNull
    private final DataContainer container;
    // views
    @NonNull
    private final ImageView leftIcon;
    @NonNull
    private final ImageView rightIcon;
    /**
     * Cached across passes and re-pointed at the current view model by withItem, so a rebind
     * reuses the same listener objects.
     */
    private ContainerLayoutBinding.PrimaryActionRunnable primaryRunnable;
    private ContainerLayoutBinding.SecondaryActionRunnable secondaryRunnable;
    // values
    private long dirtyFlags = -1;

    public ContainerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	// Three local fields are observed: slot 0 is imperialSelected, 1 the view model and 2
	// metricSelected, matching the cases in onFieldChange.
	super(bindingComponent, root, 3
		, (LinearLayout) bindings[5]
		, (LinearLayout) bindings[6]
		, (LinearLayout) bindings[1]
		, (LinearLayout) bindings[3]);
	// Clears each mapped view's tag after mapping.
	this.leftContainer.setTag(null);
	this.rightContainer.setTag(null);
	this.container = (DataContainer) bindings[0];
	this.container.setTag(null);
	this.leftIcon = (ImageView) bindings[2];
	this.leftIcon.setTag(null);
	this.rightIcon = (ImageView) bindings[4];
	this.rightIcon.setTag(null);
	setRootTag(root);
	invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
	synchronized (this) {
	    if (dirtyFlags != 0) {
		return true;
	    }
	}
	return false;
    }

    @Override
    public void invalidateAll() {
	synchronized (this) {
	    // Sets only 0x8, the full-rebind bit, which every mask in executeBindings includes, so
	    // both icons and both click handlers are refreshed.
	    dirtyFlags = 8L;
	}
	requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
	boolean variableSet = true;
	if (BindingVariables.viewModel == variableId) {
	    setViewModel((UnitsViewModel) variable);
	}
	else {
	    variableSet = false;
	}
	return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UnitsViewModel item) {
	// Moves the slot 1 observer to the new view model so its property changes reach onChangeItem;
	// a null item leaves slot 1 unobserved.
	updateRegistration(1, item);
	this.viewModel = item;
	synchronized (this) {
	    // Bit 0x2 matches all three masks (0xb, 0xa, 0xe), so a new view model refreshes
	    // everything.
	    dirtyFlags |= 2L;
	}
	notifyPropertyChanged(BindingVariables.viewModel);
	super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	// A true result makes the base class request a rebind; any id outside 0 to 2 returns false.
	switch (localFieldId) {
	    case 0:
		return onChangeMainState((ObservableBoolean) object, fieldId);
	    case 1:
		return onChangeItem((UnitsViewModel) object, fieldId);
	    case 2:
		return onChangeDetailState((ObservableBoolean) object, fieldId);
	}
	return false;
    }

    private boolean onChangeMainState(ObservableBoolean imperialSelected, int fieldId) {
	// Only BindingVariables.propertyChanged marks the binding dirty; any other field id returns
	// false.
	if (fieldId == BindingVariables.propertyChanged) {
	    synchronized (this) {
		dirtyFlags |= 0x01L;
	    }
	    return true;
	}
	return false;
    }

    private boolean onChangeDetailState(ObservableBoolean metricSelected, int fieldId) {
	if (fieldId == BindingVariables.propertyChanged) {
	    synchronized (this) {
		dirtyFlags |= 0x04L;
	    }
	    return true;
	}
	return false;
    }

    private boolean onChangeItem(UnitsViewModel item, int fieldId) {
	if (fieldId == BindingVariables.propertyChanged) {
	    synchronized (this) {
		dirtyFlags |= 0x02L;
	    }
	    return true;
	}
	return false;
    }

    @Override
    protected void executeBindings() {
	long dirtyFlags = 0;
	// Copies and clears the flags under the lock, so a change arriving while this pass runs sets
	// fresh bits that are kept for the next pass.
	synchronized (this) {
	    dirtyFlags = this.dirtyFlags;
	    this.dirtyFlags = 0;
	}
	Drawable rightIconDrawable = null;
	Drawable leftIconDrawable = null;
	final UnitsViewModel item = this.viewModel;
	ContainerLayoutBinding.SecondaryActionRunnable androidDatabindingFormLayoutRightClick = null;
	ContainerLayoutBinding.PrimaryActionRunnable androidDatabindingFormLayoutLeftClick = null;
	ObservableBoolean imperialSelected = null;
	ObservableBoolean metricSelected = null;
	boolean imperialSelectedValue = false;
	boolean metricSelectedValue = false;

	// flags: 0x1 imperialSelected, 0x2 view model, 0x4 metricSelected, 0x8 full rebind
	if ((dirtyFlags & 0xfL) != 0) {
	    // Example: toggling imperialSelected sets only 0x1, which matches 0xb but neither 0xa nor
	    // 0xe, so only the left icon is redrawn. Setting a new view model sets 0x2 and matches all
	    // three masks.
	    if ((dirtyFlags & 0xbL) != 0) {
		if (item != null) {
		    imperialSelected = item.imperialSelected;
		}
		// Re-points slot 0 at the current view model's observable, so a replaced view model's flag
		// stops being observed; a null value unregisters it.
		updateRegistration(0, imperialSelected);
		if (imperialSelected != null) {
		    imperialSelectedValue = imperialSelected.get();
		}
		if ((dirtyFlags & 0xbL) != 0) {
		    if (imperialSelectedValue) {
			dirtyFlags |= 0x80L;
		    }
		    else {
			dirtyFlags |= 0x40L;
		    }
		}
		// With no view model or no observable the value stays false, so the unselected drawable is
		// shown.
		leftIconDrawable = AppCompatResources.getDrawable(leftIcon.getContext(), imperialSelectedValue ?
			DrawableRes.ic_option_selected : DrawableRes.ic_option_unselected);
	    }

	    // Handlers are built only when a view model exists; otherwise both locals stay null, and
	    // null is what setOnClick receives below.
	    if ((dirtyFlags & 0xaL) != 0 && item != null) {
		androidDatabindingFormLayoutRightClick = this.secondaryRunnable;
		if (androidDatabindingFormLayoutRightClick == null) {
		    androidDatabindingFormLayoutRightClick = new ContainerLayoutBinding.SecondaryActionRunnable();
		    this.secondaryRunnable = androidDatabindingFormLayoutRightClick;
		}
		// withItem rebinds the cached runnable to the current view model and returns it.
		androidDatabindingFormLayoutRightClick = androidDatabindingFormLayoutRightClick.withItem(item);
		androidDatabindingFormLayoutLeftClick = this.primaryRunnable;
		if (androidDatabindingFormLayoutLeftClick == null) {
		    androidDatabindingFormLayoutLeftClick = new ContainerLayoutBinding.PrimaryActionRunnable();
		    this.primaryRunnable = androidDatabindingFormLayoutLeftClick;
		}
		androidDatabindingFormLayoutLeftClick = androidDatabindingFormLayoutLeftClick.withItem(item);
	    }

	    if ((dirtyFlags & 0xeL) != 0) {
		if (item != null) {
		    metricSelected = item.metricSelected;
		}
		// Same pattern as slot 0, applied to metricSelected and the right icon.
		updateRegistration(2, metricSelected);
		if (metricSelected != null) {
		    metricSelectedValue = metricSelected.get();
		}
		if ((dirtyFlags & 0xeL) != 0) {
		    if (metricSelectedValue) {
			dirtyFlags |= 0x20L;
		    }
		    else {
			dirtyFlags |= 0x10L;
		    }
		}
		rightIconDrawable = AppCompatResources.getDrawable(rightIcon.getContext(), metricSelectedValue ?
			DrawableRes.ic_option_selected : DrawableRes.ic_option_unselected);
	    }
	}
	// Runs under 0xa even when item is null, so removing the view model replaces the earlier
	// handlers with null.
	if ((dirtyFlags & 0xaL) != 0) {
	    BindingAdapters.setOnClick(this.leftContainer, androidDatabindingFormLayoutLeftClick);
	    BindingAdapters.setOnClick(this.rightContainer, androidDatabindingFormLayoutRightClick);
	}
	if ((dirtyFlags & 0xbL) != 0) {
	    ImageViewBindingAdapter.setImageDrawable(this.leftIcon, leftIconDrawable);
	}
	if ((dirtyFlags & 0xeL) != 0) {
	    ImageViewBindingAdapter.setImageDrawable(this.rightIcon, rightIconDrawable);
	}
    }

    /**
     * Click action for the left container; it calls setImperialUnits on the view model last passed
     * to withItem.
     */
    public static class PrimaryActionRunnable implements Runnable {
	private UnitsViewModel item;

	public ContainerLayoutBinding.PrimaryActionRunnable withItem(UnitsViewModel item) {
	    this.item = item;
	    // For a null item this returns null instead of the runnable.
	    return item == null ? null : this;
	}

	@Override
	public void run() {
	    // Precondition: the stored item is non-null. executeBindings attaches only runnables bound
	    // to a non-null view model.
	    item.setImperialUnits();
	}
    }
    /**
     * Click action for the right container; it calls setMetricUnits, and its withItem behaves as
     * in PrimaryActionRunnable.
     */
    public static class SecondaryActionRunnable implements Runnable {
	private UnitsViewModel item;

	public ContainerLayoutBinding.SecondaryActionRunnable withItem(UnitsViewModel item) {
	    this.item = item;
	    return item == null ? null : this;
	}

	@Override
	public void run() {
	    item.setMetricUnits();
	}
    }
}
