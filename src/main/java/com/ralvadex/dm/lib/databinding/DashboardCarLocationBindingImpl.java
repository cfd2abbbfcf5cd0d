/*
 * Binds a DashboardViewModel to the car-location card. The presenter's alertState decides which
 * panels show and whether the card shows loading, and buildColoredTitle supplies the title text.
 * Header clicks, title clicks and switch toggles are routed back to the presenter. Setters and
 * observable callbacks set bits in dirtyFlags under the object lock, and requestRebind schedules
 * executeBindings, which snapshots and clears the bits and reapplies only the views whose bits are
 * set. Bit 0x1 means the presenter changed, 0x2 means its alertState field changed, and 0x4 is a
 * full invalidation that also attaches the listeners.
 */
package com.ralvadex.dm.lib.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.mapbox.mapboxsdk.maps.MapView;

public class DashboardCarLocationBindingImpl extends DashboardCarLocationBinding implements com.ralvadex.dm.lib.callbacks.PositionRunnable.PositionHandler, com.ralvadex.dm.lib.callbacks.CheckedChangeListener.CheckedChangeHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id land in slots 6 to 10 of the bindings array, while the constructor reads
     * slots 0 to 5 as the tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mapView, 6);
        sViewsWithIds.put(ViewIds.updated, 7);
        sViewsWithIds.put(ViewIds.progress, 8);
        sViewsWithIds.put(ViewIds.txtStatus, 9);
        sViewsWithIds.put(ViewIds.txtDriver, 10);
    }


    private final LinearLayout header;

    /**
     * Each callback wraps this binding with an id that onRun switches on: 3 for the title click
     * and 1 for the header click. The switch listener is built with id 2 and arrives in
     * onItemChecked.
     */
    private final Runnable onRefreshClick;
    private final Runnable onSwipeClick;

    private final ConstraintLayout panelOne;

    private final ConstraintLayout panelTwo;

    private final CompoundButton.OnCheckedChangeListener onCheckedListener;

    /**
     * Pending-change bits; the initial all-ones value is replaced with 0x4 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DashboardCarLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout yields 11 views, and the slot indices used in the constructor are fixed by
        // this mapping.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DashboardCarLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the presenter and slot 1 its alertState field,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (DashboardCard) bindings[0]
            , (MapView) bindings[6]
            , (ContentLoadingProgressBar) bindings[8]
            , (Switch) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.card.setTag(null);
        this.header = (LinearLayout) bindings[1];
        this.header.setTag(null);
        this.panelOne = (ConstraintLayout) bindings[2];
        this.panelOne.setTag(null);
        this.panelTwo = (ConstraintLayout) bindings[5];
        this.panelTwo.setTag(null);
        this.toggle.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // listeners
        onRefreshClick = new com.ralvadex.dm.lib.callbacks.PositionRunnable(this, 3);
        onSwipeClick = new com.ralvadex.dm.lib.callbacks.PositionRunnable(this, 1);
        onCheckedListener = new com.ralvadex.dm.lib.callbacks.CheckedChangeListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and binds the
        // views even before any presenter is set.
        invalidateAll();
    }

    /**
     * Only the BindingVariables.all id counts here; a notification for a specific property returns
     * false and leaves the bits untouched.
     */
    private boolean onChangePresenter(com.ralvadex.dm.lib.dashboard.DashboardViewModel Presenter, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the alertState field, but it sets bit 0x2 so only the state-driven views are
     * refreshed.
     */
    private boolean onChangeState(ObservableField<com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions> Observable_VehicleStateOptionsState, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the presenter id is accepted; any other id returns false so the caller knows
        // nothing was set.
        boolean variableSet = true;
        if (com.ralvadex.dm.lib.BindingVariables.presenter == variableId) {
            setPresenter((com.ralvadex.dm.lib.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // callback impls
    @Override
    public final void onItemChecked(int position, CompoundButton b, boolean isChecked) {
        // localize variables for thread safety
        // callbackPresenter != null
        boolean callbackPresenterJavaLangObjectNull = false;
        // callbackPresenter
        com.ralvadex.dm.lib.dashboard.DashboardViewModel callbackPresenter = presenter;



        callbackPresenterJavaLangObjectNull = (callbackPresenter) != (null);
        if (callbackPresenterJavaLangObjectNull) {



            // Tracking is disabled on every checked change, whatever isChecked is; with no
            // presenter the toggle has no effect.
            callbackPresenter.disableTracking();
        }
    }
    // callback impls
    @Override
    public final void onRun(int position) {
        // The ids come from the PositionRunnable instances built in the constructor; id 2 belongs
        // to the switch listener, and any other id is ignored.
        switch(position) {
        case 1: {
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            com.ralvadex.dm.lib.dashboard.DashboardViewModel presenter = this.presenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                // Header click: hands the presenter's current alertState field to onAnalyticsKey.
                presenter.onAnalyticsKey(presenter.alertState);
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            com.ralvadex.dm.lib.dashboard.DashboardViewModel presenter = this.presenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                // Title click turns tracking back on, the counterpart of the switch's
                // disableTracking.
                presenter.enableTracking();
            }
            break;
        }
        }
    }

    public void setPresenter(com.ralvadex.dm.lib.dashboard.DashboardViewModel presenter) {
        // Registering in slot 0 moves the observer to the new presenter, so its notifications
        // reach onChangePresenter.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and clearing under the lock means a change made while binding runs sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        com.ralvadex.dm.lib.dashboard.DashboardViewModel presenter = this.presenter;

        boolean colorItemsVisibility = false;

        Spanned androidxDatabindingViewDataBindingSafeUnboxStatePresenterAlertState = null;

        com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions statePresenterAlertState = null;
        ObservableField<com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions> presenterAlertState = null;
        boolean statePresenterAlertStateRefresh = false;
        boolean statePresenterAlertStateIsConnecting = false;
        boolean statePresenterAlertStateIsError = false;



        // With no presenter or no state, every boolean below stays false, so each adapter call
        // gets false.
        if ((dirtyFlags & 0x7L) != 0) {



                    // The title text depends only on the presenter, so an alertState-only change
                    // skips buildColoredTitle: 0x2 & 0x5 is 0.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(presenter != null) {
                            // read presenter.buildColoredTitle()
                            androidxDatabindingViewDataBindingSafeUnboxStatePresenterAlertState = presenter.buildColoredTitle();
                        }
                    }

                if (presenter != null) {
                    // read presenter.alertState
                    presenterAlertState = presenter.alertState;
                }
                // Re-registered on each pass so that slot 1 follows whichever alertState object
                // the current presenter holds.
                updateRegistration(1, presenterAlertState);


                if (presenterAlertState != null) {
                    // read presenter.alertState.get()
                    statePresenterAlertState = presenterAlertState.get();
                }


                // ready drives the card's loading state, isConnecting the header, isMoving the
                // first panel and isUntracked the second panel.
                if (statePresenterAlertState != null) {
                    // read presenter.alertState.get().loading
                    statePresenterAlertStateRefresh = statePresenterAlertState.ready;
                    // read presenter.alertState.get().isConnected()
                    colorItemsVisibility = statePresenterAlertState.isMoving();
                    // read presenter.alertState.get().isConnecting()
                    statePresenterAlertStateIsConnecting = statePresenterAlertState.isConnecting();
                    // read presenter.alertState.get().isError()
                    statePresenterAlertStateIsError = statePresenterAlertState.isUntracked();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setCardLoading(this.card, statePresenterAlertStateRefresh);
            BindingAdapters.setVisible(this.header, statePresenterAlertStateIsConnecting);
            BindingAdapters.setVisible(this.panelOne, colorItemsVisibility);
            BindingAdapters.setVisible(this.panelTwo, statePresenterAlertStateIsError);
        }
        // The listeners depend on no variable, so they are attached only on a full invalidation
        // (0x4), as the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setOnClick(this.header, this.onSwipeClick);
            // A null inverse listener means switch changes are not written back into any variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, onCheckedListener, (androidx.databinding.InverseBindingListener) null);
            BindingAdapters.setOnClick(this.title, this.onRefreshClick);
        }
        // Example: setPresenter leaves only 0x1 set. Since 0x1 & 0x5 is nonzero, the title text is
        // set; since 0x1 & 0x4 is 0, the listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidxDatabindingViewDataBindingSafeUnboxStatePresenterAlertState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a lone 0x2 from an alertState change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the pending bits; 0x4 alone still passes every mask in
                // executeBindings (0x7, 0x4 and 0x5).
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls, 0 for the presenter and 1 for
        // alertState; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.ralvadex.dm.lib.dashboard.DashboardViewModel) object, fieldId);
            case 1 :
                return onChangeState((ObservableField<com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions>) object, fieldId);
        }
        return false;
    }

}
