/*
 * Shows a vehicle status card from a DashboardViewModel: four door indicators, lock and engine
 * state, title and value text, a ready state and whether the indicator row is shown. The view
 * model is watched in slot 0, its canShowIndicators in slot 1 and its sensorStatus in slot 2, and
 * each change sets its own dirty bit. executeBindings rereads only the branches those bits touch
 * and re-registers the nested observables each time, so they follow whichever view model is bound
 * now. A card click reaches onRun, which hands the current sensorStatus back to the view model.
 */
package com.ralvadex.dm.lib.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCarIndicatorView;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.callbacks.PositionRunnable;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.vehicle.state.CarStatusTile;

public class DashboardMyCarBindingImpl extends DashboardMyCarBinding implements PositionRunnable.PositionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in this table are found by id instead of by binding tag; each value is the view's slot
     * in the bindings array, after the twelve tagged views in slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.carImage, 12);
        sViewsWithIds.put(ViewIds.indicatorsGuideline, 13);
        sViewsWithIds.put(ViewIds.firstPrimaryIndicator, 14);
        sViewsWithIds.put(ViewIds.firstSecondaryIndicator, 15);
        sViewsWithIds.put(ViewIds.secondPrimaryIndicator, 16);
        sViewsWithIds.put(ViewIds.secondSecondaryIndicator, 17);
        sViewsWithIds.put(ViewIds.extraIndicator, 18);
        sViewsWithIds.put(ViewIds.statusIndicator, 19);
        sViewsWithIds.put(ViewIds.thirdPrimaryIndicator, 20);
        sViewsWithIds.put(ViewIds.thirdSecondaryIndicator, 21);
        sViewsWithIds.put(ViewIds.fourthPrimaryIndicator, 22);
        sViewsWithIds.put(ViewIds.fourthSecondaryIndicator, 23);
    }
    /**
     * Dirty bits are 0x1 view model, 0x2 canShowIndicators, 0x4 sensorStatus and 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    private final DashboardCard dashboardCard;
    private final ImageView lockIconView;
    private final TextView lockStatusTextView;
    private final ImageView engineIconView;
    private final LinearLayout indicatorsLayout;
    private final TextView valueTextView;
    private final TextView titleTextView;
    private final LinearLayout parkedLockedLayout;
    // listeners
    private final Runnable cardClickCallback;

    public DashboardMyCarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 24 slots hold the twelve tagged views plus the twelve views from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DashboardMyCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange;
        // the array entries passed here become the base class's view fields.
        super(bindingComponent, root, 3
            , (ImageView) bindings[12]
            , (DashboardCarIndicatorView) bindings[15]
            , (DashboardCarIndicatorView) bindings[17]
            , (DashboardCarIndicatorView) bindings[21]
            , (DashboardCarIndicatorView) bindings[23]
            , (Guideline) bindings[13]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (DashboardCarIndicatorView) bindings[18]
            , (DashboardCarIndicatorView) bindings[14]
            , (DashboardCarIndicatorView) bindings[16]
            , (DashboardCarIndicatorView) bindings[20]
            , (DashboardCarIndicatorView) bindings[22]
            , (ImageView) bindings[4]
            , (DashboardCarIndicatorView) bindings[19]
            );
        this.firstIndicator.setTag(null);
        this.secondIndicator.setTag(null);
        this.dashboardCard = (DashboardCard) bindings[0];
        this.dashboardCard.setTag(null);
        this.lockIconView = (ImageView) bindings[10];
        this.lockIconView.setTag(null);
        this.lockStatusTextView = (TextView) bindings[11];
        this.lockStatusTextView.setTag(null);
        this.engineIconView = (ImageView) bindings[5];
        this.engineIconView.setTag(null);
        this.indicatorsLayout = (LinearLayout) bindings[6];
        this.indicatorsLayout.setTag(null);
        this.valueTextView = (TextView) bindings[7];
        this.valueTextView.setTag(null);
        this.titleTextView = (TextView) bindings[8];
        this.titleTextView.setTag(null);
        this.parkedLockedLayout = (LinearLayout) bindings[9];
        this.parkedLockedLayout.setTag(null);
        this.fourthIndicator.setTag(null);
        this.thirdIndicator.setTag(null);
        setRootTag(root);
        // listeners
        cardClickCallback = new PositionRunnable(this, 1);
        // Replaces the all-bits start value with just the full-refresh bit, which every mask in
        // executeBindings includes, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and routed to setItem; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setItem((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(DashboardViewModel Item) {
        // Moves slot 0's listener to the new view model, so notifications from the previous one no
        // longer reach onFieldChange.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; true marks the change as needing a
        // rebind, while false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DashboardViewModel) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCardState((ObservableField<CarStatusTile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(DashboardViewModel Item, int fieldId) {
        // Only a whole-object (_all) notification sets the bit; a notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableBoolean Visibility, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardState(ObservableField<CarStatusTile> CardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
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
            // A notification arriving during this pass sets a fresh bit after the swap and is
            // applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel Item = this.viewModel;
        ObservableBoolean Visibility = null;
        boolean visibilityVisibleGoneFalse = false;
        ObservableField<CarStatusTile> CardStateSensorStatus = null;
        CarStatusTile CardStateSensorStatusGet = null;
        boolean CardStateSensorStatusReady = false;
        String CardStateSensorStatusValueText = null;
        boolean CardStateSensorStatusParkedLocked = false;
        Drawable CardStateSensorStatusRearLeftDoorIcon = null;
        String CardStateSensorStatusLockStatusText = null;
        Drawable CardStateSensorStatusEngineIcon = null;
        Drawable CardStateSensorStatusRearRightDoorIcon = null;
        Drawable CardStateSensorStatusFrontLeftDoorIcon = null;
        Drawable CardStateSensorStatusFrontRightDoorIcon = null;
        Drawable CardStateSensorStatusLockIcon = null;
        boolean CardStateSensorStatusDrivingLocked = false;
        String CardStateSensorStatusTitleText = null;


        // 0xf is the union of all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb is view model, canShowIndicators or full refresh (0x1|0x2|0x8); a
                // sensorStatus change alone (0x4) skips this block.
                if ((dirtyFlags & 0xbL) != 0) {

                        // read Item.canShowIndicators
                        Visibility = (Item != null) ? Item.canShowIndicators : null;
                        // Re-registering on each pass keeps slot 1 on the current view model's
                        // field; with no view model this passes null and the old field stops being
                        // watched.
                        updateRegistration(1, Visibility);
                        // read Item.canShowIndicators.get()
                        visibilityVisibleGoneFalse = (Visibility != null) ? Visibility.get() : false;
                }
                // 0xd is view model, sensorStatus or full refresh (0x1|0x4|0x8); e.g. after
                // setItem the flags are 0x1, so both this block and the one above run.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read Item.sensorStatus
                        CardStateSensorStatus = (Item != null) ? Item.sensorStatus : null;
                        // Slot 2 is moved the same way, so later sensorStatus changes set bit 0x4.
                        updateRegistration(2, CardStateSensorStatus);
                        // read Item.sensorStatus.get()
                        CardStateSensorStatusGet = (CardStateSensorStatus != null) ? CardStateSensorStatus.get() : null;

                        // With no view model, no sensorStatus field or an empty one, every value
                        // keeps its default of null or false, so texts and drawables are cleared
                        // and the card is bound as not ready.
                        if (CardStateSensorStatusGet != null) {
                                CardStateSensorStatusDrivingLocked = CardStateSensorStatusGet.drivingLocked;
                                CardStateSensorStatusLockIcon = CardStateSensorStatusGet.lockIcon;
                                CardStateSensorStatusReady = CardStateSensorStatusGet.ready;
                                CardStateSensorStatusValueText = CardStateSensorStatusGet.valueText;
                                CardStateSensorStatusParkedLocked = CardStateSensorStatusGet.parkedLocked;
                                CardStateSensorStatusRearLeftDoorIcon = CardStateSensorStatusGet.rearLeftDoorIcon;
                                CardStateSensorStatusLockStatusText = CardStateSensorStatusGet.lockStatusText;
                                CardStateSensorStatusEngineIcon = CardStateSensorStatusGet.engineIcon;
                                CardStateSensorStatusRearRightDoorIcon = CardStateSensorStatusGet.rearRightDoorIcon;
                                CardStateSensorStatusFrontLeftDoorIcon = CardStateSensorStatusGet.frontLeftDoorIcon;
                                CardStateSensorStatusFrontRightDoorIcon = CardStateSensorStatusGet.frontRightDoorIcon;
                                CardStateSensorStatusTitleText = CardStateSensorStatusGet.titleText;
                        }
                }
        }

                // Each door drawable becomes the background of one indicator: front left to first,
                // front right to second, rear left to third and rear right to fourth.
                if ((dirtyFlags & 0xdL) != 0) {
                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstIndicator, CardStateSensorStatusFrontLeftDoorIcon);
                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondIndicator, CardStateSensorStatusFrontRightDoorIcon);
                        BindingAdapters.setReady(this.dashboardCard, CardStateSensorStatusReady);
                        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lockIconView, CardStateSensorStatusLockIcon);
                        TextViewBindingAdapter.setText(this.lockStatusTextView, CardStateSensorStatusLockStatusText);
                        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.engineIconView, CardStateSensorStatusEngineIcon);
                        // The engine icon's drawable and its visibility come from separate fields;
                        // visibility follows drivingLocked, not whether engineIcon is null.
                        BindingAdapters.setVisible(this.engineIconView, CardStateSensorStatusDrivingLocked);
                        TextViewBindingAdapter.setText(this.valueTextView, CardStateSensorStatusValueText);
                        TextViewBindingAdapter.setText(this.titleTextView, CardStateSensorStatusTitleText);
                        BindingAdapters.setVisible(this.parkedLockedLayout, CardStateSensorStatusParkedLocked);
                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdIndicator, CardStateSensorStatusRearLeftDoorIcon);
                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fourthIndicator, CardStateSensorStatusRearRightDoorIcon);
                }
        // The listener object never changes, so it is attached only on a full refresh and not on
        // data changes.
        if ((dirtyFlags & 0x8L) != 0) {
                BindingAdapters.setOnClick(this.dashboardCard, cardClickCallback);
        }
                // Uses the value read in the 0xb block above, which is false whenever the view
                // model or its canShowIndicators is null.
                if ((dirtyFlags & 0xbL) != 0) {
                        BindingAdapters.setVisible(this.indicatorsLayout, visibilityVisibleGoneFalse);
                }
    }

    @Override
    public final void onRun(int targetId) {
        // The id is not used; the view model is read at click time, so a click after setItem
        // reaches the new one, and with no view model the click does nothing.
        DashboardViewModel Item = this.viewModel;
        if (Item != null) {
            Item.onAnalyticsKey(Item.sensorStatus);
        }
    }
}
