/*
 * Binds a dashboard health card to a DashboardViewModel. The view model's headerState observable
 * field holds a LastReportTile, and that tile's title, subtitle, status color, ready flag and
 * details flag drive two text views, an image tint, the card's visibility and its ready state.
 * Setting the view model, or a change to headerState, sets bits in the shared dirtyFlags mask and
 * requests a rebind. executeBindings later takes and clears that mask under the lock and writes
 * only the views whose bits are set. The card's click handler is one reused runnable that calls
 * trackHealthCheck on the current view model.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.commons.image.ui.AnimatedImageView;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.vehicle.state.LastReportTile;

public class DashboardHealthBindingImpl extends DashboardHealthBinding {

    /**
     * Null because the layout has no included sub-layouts and no views found only by id, so
     * mapBindings works from the tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final TextView titleView2;
    // variables
    @Nullable
    private PresenterRunnable presenterRunnable;

    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll replaces the mask. Bit 0x1 marks headerState, 0x2 marks the view model and 0x4
     * marks a full refresh.
     */
    private long dirtyFlags = -1L;

    public DashboardHealthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the tagged views: slot 0 is cast to
        // DashboardCard, slot 1 to AnimatedImageView, and slots 2 and 3 to TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private DashboardHealthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable registration slots: slot 0 for the headerState field and
        // slot 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AnimatedImageView) bindings[1]
                , (DashboardCard) bindings[0]
                , (TextView) bindings[2]
        );
        // Each mapped view's tag is reset to null once it has been found, and setRootTag then
        // marks the root as belonging to this binding.
        this.imageView.setTag(null);
        this.card.setTag(null);
        this.titleView2 = (TextView) bindings[3];
        this.titleView2.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no view model is ever set; all
        // values then fall back to null, 0 or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x4 alone passes both the 0x7 and 0x6 tests in
                // executeBindings, so every view and the click handler are rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed the latest change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setPresenter((DashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable DashboardViewModel presenter) {
        // Registration slot 1 now listens on the new view model instead of any previous one, so
        // onPresenterChanged fires only for the current object.
        updateRegistration(1, presenter);
        this.viewModel = presenter;
        synchronized(this) {
            // 0x2 passes both the 0x7 and 0x6 masks, so a new view model makes the binding reread
            // headerState and also rebuild the click handler.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the headerState field and 1
        // for the view model.
        switch (localFieldId) {
            case 0 :
                return onCardChanged((ObservableField<LastReportTile>) object, fieldId);
            case 1 :
                return onPresenterChanged((DashboardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPresenterChanged(DashboardViewModel object, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view model dirty; notifications for
        // single properties return false and change nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCardChanged(ObservableField<LastReportTile> object, int fieldId) {
        // A set() on headerState arrives as BR._all and marks 0x1. That bit reaches the 0x7 block
        // but not the 0x6 click block, so the handler is left as it is.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardViewModel presenter = this.viewModel;
        java.lang.String titleViewCardSubtitle = null;
        ObservableField<LastReportTile> card = null;
        PresenterRunnable presenterHeaderStateStatusCardViewRunnablePresenter = null;
        LastReportTile cardReady = null;
        boolean cardHasDetails = false;
        boolean cardIsReady = false;
        java.lang.String cardTitle = null;
        int cardStatusColor = 0;
        int cardHasDetailsViewVISIBLEViewGONE = 0;

        // 0x7 covers headerState, the view model and a full refresh; any of these causes the tile
        // to be reread from the current view model.
        if ((dirtyFlags & 0x7L) != 0) {


                if (presenter != null) {
                    // read presenter.headerState
                    card = presenter.headerState;
                }
                // Re-registers slot 0 on each pass. With a null view model, card stays null and
                // the earlier field is no longer observed.
                updateRegistration(0, card);


                if (card != null) {
                    // read presenter.headerState.get()
                    cardReady = card.get();
                }


                // When the field holds no tile, the texts stay null, the color stays 0 and both
                // flags stay false, so the card is hidden and not ready.
                if (cardReady != null) {
                    // read presenter.headerState.get().getSubtitle()
                    titleViewCardSubtitle = cardReady.getSubtitle();
                    // read presenter.headerState.get().ready
                    cardIsReady = cardReady.ready;
                    // read presenter.headerState.get().getStatusColor()
                    cardStatusColor = cardReady.getStatusColor();
                    // read presenter.headerState.get().hasDetails()
                    cardHasDetails = cardReady.hasDetails();
                    // read presenter.headerState.get().getTitle()
                    cardTitle = cardReady.getTitle();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(cardHasDetails) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read presenter.headerState.get().hasDetails() ? View.VISIBLE : View.GONE
                cardHasDetailsViewVISIBLEViewGONE = ((cardHasDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The click handler depends only on the view model, so it is rebuilt for bits 0x2
                // and 0x4; a plain headerState change (0x1) skips this step.
                if ((dirtyFlags & 0x6L) != 0) {
                    // With a null view model the handler stays null, and that null is what
                    // setOnClick receives below.
                    if (presenter != null) {
                        // read (presenter != null) ? presenter::trackHealthCheck : null
                        presenterHeaderStateStatusCardViewRunnablePresenter = (((presenterRunnable == null) ? (presenterRunnable = new PresenterRunnable()) : presenterRunnable).setValue(presenter));
                    }
                }
        }
        // All five tile-driven values are written together, with the defaults above used when the
        // tile or view model is absent. For example, a tile whose hasDetails() is false sets the
        // card to View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setImageTint(this.imageView, cardStatusColor);
            this.card.setVisibility(cardHasDetailsViewVISIBLEViewGONE);
            BindingAdapters.setReady(this.card, cardIsReady);
            TextViewBindingAdapter.setText(this.titleView2, titleViewCardSubtitle);
            TextViewBindingAdapter.setText(this.titleView, cardTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setOnClick(this.card, presenterHeaderStateStatusCardViewRunnablePresenter);
        }
    }

    // Forwards the card click to the view model.
    public static class PresenterRunnable implements Runnable {
        /**
         * The view model the runnable calls into; one instance is kept in presenterRunnable and
         * repointed on each rebind.
         */
        private DashboardViewModel value;
        /**
         * Returns null for a null view model, so the binding passes no handler; otherwise it
         * returns this same instance.
         */
        public PresenterRunnable setValue(DashboardViewModel value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void run() {
            // Calls trackHealthCheck on whichever view model setValue stored last.
            this.value.trackHealthCheck();
        }
    }
}
