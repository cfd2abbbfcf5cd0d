/*
 * Binds one dashboard card layout to a DashboardViewModel, whose statisticsState field holds the
 * TripSummaryTile that fills the card. setCardModel or setVariable stores the view model. Change
 * callbacks from either observable only set bits in mDirtyFlags. executeBindings later takes and
 * clears those bits under the lock, reads the tile and pushes its text, visibility, readiness and
 * progress values into the nine mapped views. A PositionRunnable built with this binding as its
 * handler is attached to the card once, and onRun passes the current statisticsState to the view
 * model's onAnalyticsKey.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.callbacks.PositionRunnable;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.vehicle.state.TripSummaryTile;

public class DashboardCardBinding extends BaseDashboardCardBinding implements PositionRunnable.PositionHandler {

    /**
     * Both stay null because the layout has no included layouts and no extra views looked up by
     * id, so mapBindings fills the array from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final DashboardCard dashboardCard;
    @NonNull
    private final ColorCircleProgressBar progressBar;
    @NonNull
    private final ImageView placeholderIcon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView durationView;
    @NonNull
    private final TextView distanceView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final LinearLayout titleLayout;
    @NonNull
    private final TextView summaryView;
    // listeners
    private final Runnable cardClickListener;

    /**
     * Nine slots are mapped, one per bound view, and the indexes 0 to 8 must match the casts in
     * the private constructor.
     */
    public DashboardCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable ids this binding registers: 0 for statisticsState
        // and 1 for the view model, as dispatched in onFieldChange.
        super(bindingComponent, root, 2);
        dashboardCard = (DashboardCard) bindings[0];
        dashboardCard.setTag(null);
        progressBar = (ColorCircleProgressBar) bindings[1];
        progressBar.setTag(null);
        placeholderIcon = (ImageView) bindings[2];
        placeholderIcon.setTag(null);
        titleView = (TextView) bindings[3];
        titleView.setTag(null);
        durationView = (TextView) bindings[4];
        durationView.setTag(null);
        distanceView = (TextView) bindings[5];
        distanceView.setTag(null);
        dateView = (TextView) bindings[6];
        dateView.setTag(null);
        titleLayout = (LinearLayout) bindings[7];
        titleLayout.setTag(null);
        summaryView = (TextView) bindings[8];
        summaryView.setTag(null);
        setRootTag(root);
        // The id 1 comes back to onRun as targetId; onRun does not read it, since this binding has
        // a single click target.
        cardClickListener = new PositionRunnable(this, 1);
        // Sets the dirty bits to 0x4 and requests a rebind, so the first executeBindings both
        // fills the views and attaches the click runnable.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void onRun(int targetId) {
        // The field is copied to a local so the null check and the call see the same view model;
        // with no view model set, the callback does nothing.
        DashboardViewModel state = this.state;
        boolean stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {
            state.onAnalyticsKey(state.statisticsState);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the bits, leaving only the invalidate-all bit 0x4.
                // That bit lies inside the 0x7 mask of executeBindings, so every view still
                // refreshes.
                mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the statisticsState field and 1 is the view model, matching the
        // updateRegistration calls; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeCardState((ObservableField<TripSummaryTile>) object, fieldId);
            case 1:
                return onChangeCardModel((DashboardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardState(ObservableField<TripSummaryTile> CardState, int fieldId) {
        // Only a change reported with BindingVariables.all marks the tile dirty; any other
        // property id returns false and triggers no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardModel(DashboardViewModel CardModel, int fieldId) {
        // An all-properties change of the view model sets 0x2, which also makes executeBindings
        // fetch statisticsState again from it.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setCardModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardModel(@Nullable DashboardViewModel CardModel) {
        // Moves the listener for local id 1 to the new view model; passing null leaves no view
        // model watched.
        updateRegistration(1, CardModel);
        this.state = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are being set lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float cardStateEfficiency = 0.0F;
        DashboardViewModel state = this.state;
        java.lang.String cardStateSummary = null;
        java.lang.String cardStateTitle = null;
        // 0x7 covers the tile field, the view model and invalidate-all, so any of them re-reads
        // the whole tile. For example, a tile change sets 0x1 and refreshes every view, but the
        // click runnable is not attached again because 0x4 is clear.
        long cardStateDirty = 0x7L & dirtyFlags;
        boolean cardStateHasEfficiency;
        java.lang.String cardStateDistanceText;
        java.lang.String cardStateDateText;
        java.lang.String cardStateDurationText;
        int cardStateProgressColor;
        boolean placeholderVisible;
        boolean cardStateReady;
        boolean cardStateHasTitle;

        if (cardStateDirty != 0) {
            ObservableField<TripSummaryTile> stateStatisticsState;
            if (state != null) {
                stateStatisticsState = state.statisticsState;
            } else {
                stateStatisticsState = null;
            }
            // Re-registering on each pass keeps local id 0 on the statisticsState field of the
            // current view model, or clears it when there is none.
            updateRegistration(0, stateStatisticsState);
            TripSummaryTile cardState;
            if (stateStatisticsState != null) {
                cardState = stateStatisticsState.get();
            } else {
                cardState = null;
            }
            // With no view model or no tile, text values are null, the flags are false and
            // efficiency and score are zero. setVisible then gets false for the progress bar and
            // title row and true for the placeholder icon.
            if (cardState != null) {
                cardStateSummary = cardState.summary;
                cardStateEfficiency = cardState.efficiency;
                cardStateHasEfficiency = cardState.hasEfficiency;
                cardStateDistanceText = cardState.distanceText;
                cardStateHasTitle = cardState.hasTitle;
                cardStateDateText = cardState.dateText;
                cardStateReady = cardState.ready;
                cardStateTitle = cardState.title;
                cardStateDurationText = cardState.durationText;
                cardStateProgressColor = cardState.score;
            } else {
                cardStateDurationText = null;
                cardStateDistanceText = null;
                cardStateDateText = null;
                cardStateProgressColor = 0;
                cardStateHasEfficiency = false;
                cardStateHasTitle = false;
                cardStateReady = false;
            }
            // The placeholder and the progress bar get opposite visibility, since both come from
            // hasEfficiency.
            placeholderVisible = !cardStateHasEfficiency;
        } else {
            // These defaults are never applied, because the view setters below run under the same
            // 0x7 test.
            cardStateDurationText = null;
            cardStateDistanceText = null;
            cardStateDateText = null;
            cardStateProgressColor = 0;
            placeholderVisible = false;
            cardStateHasEfficiency = false;
            cardStateHasTitle = false;
            cardStateReady = false;
        }

        if (cardStateDirty != 0) {
            BindingAdapters.setReady(this.dashboardCard, cardStateReady);
            BindingAdapters.setVisible(this.progressBar, cardStateHasEfficiency);
            BindingAdapters.setProgress(this.progressBar, cardStateEfficiency, 0, cardStateProgressColor);
            BindingAdapters.setVisible(this.placeholderIcon, placeholderVisible);
            TextViewBindingAdapter.setText(this.titleView, cardStateTitle);
            TextViewBindingAdapter.setText(this.durationView, cardStateDurationText);
            TextViewBindingAdapter.setText(this.distanceView, cardStateDistanceText);
            TextViewBindingAdapter.setText(this.dateView, cardStateDateText);
            BindingAdapters.setVisible(this.titleLayout, cardStateHasTitle);
            TextViewBindingAdapter.setText(this.summaryView, cardStateSummary);
        }
        // The click runnable is attached only on the invalidate-all pass, not on ordinary data
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.dashboardCard, cardClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardModel.statisticsState
        flag 1 (0x2L): cardModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
