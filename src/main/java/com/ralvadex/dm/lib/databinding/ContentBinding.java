/*
 * Drives a list screen's visibility and list setup from a view model: a loading flag, an empty
 * flag and a list config created by the model. setViewModel and the change callbacks only set
 * dirty bits and request a rebind. executeBindings then takes and clears those bits under the lock
 * and updates only the views whose bits are set. Three observable slots are used: 0 holds the view
 * model, 1 its loading flag and 2 its empty flag. The two flags are re-registered on every pass
 * that touches them, so they follow whichever model is current.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;

public class ContentBinding extends RecyclerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that only need to be found, not updated, to fixed slots 5 to 12 of
        // the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.overlayView, 5);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.emptyImage, 6);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.errorImage, 7);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.emptyText, 8);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.separatorView, 9);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.errorText, 10);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.retryButton, 11);
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.progressBar, 12);
    }

    // views
    @Nullable
    private final FrameLayout frameLayoutTop;
    @Nullable
    private final RelativeLayout relativeContainer;
    @Nullable
    private final FrameLayout frameLayoutBottom;
    /**
     * Pending-update bits. Every read and write of them holds the lock on this binding. The
     * constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    public ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, because the highest slot used is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 3 is the number of observable slots used with updateRegistration, matching the three
        // cases in onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[11], (ImageView) bindings[6], (RelativeLayout) bindings[0], (View) bindings[9], (ImageView) bindings[7],
                (TextView) bindings[10], (ProgressBar) bindings[12], (RecyclerView) bindings[2], (TextView) bindings[8], (View) bindings[5]
        );
        this.container.setTag(null);
        this.frameLayoutTop = (FrameLayout) bindings[1];
        this.frameLayoutTop.setTag(null);
        this.relativeContainer = (RelativeLayout) bindings[3];
        this.relativeContainer.setTag(null);
        this.frameLayoutBottom = (FrameLayout) bindings[4];
        this.frameLayoutBottom.setTag(null);

        this.list.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first pass sets every view even before a view model is
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false, telling the
        // caller it was not handled here.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setViewModel((NavigableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NavigableViewModel ViewModel) {
        // Moves slot 0's change listener from the previous view model to this one. With null, the
        // slot is left unregistered.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass rebuild the list config and re-register both state
            // flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from one of the three registered observables to the handler that sets
        // its dirty bit. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NavigableViewModel) object, fieldId);
            case 1:
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDataState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NavigableViewModel ViewModel, int fieldId) {
        // Only a whole-object change counts. Notifications for single property ids are ignored and
        // return false, so they cause no rebind.
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean loadingSate, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataState(androidx.databinding.ObservableBoolean loadingSate, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ralvadex.dm.lib.rx.callbacks.StatefulViewModel viewModel = this.viewModel;
        boolean viewModelLoading;
        boolean viewModelEmpty;
        boolean viewModelNotEmpty;
        com.ralvadex.dm.lib.preferences.RecyclerViewConfig viewModelSource;
        boolean viewModelNotLoading;

        // flags: 0x1 view model, 0x2 loading state, 0x4 empty state, 0x8 everything
        if ((dirtyFlags & 0xfL) != 0) {
            // createSource runs only when the model or everything changed (mask 0x9). For a
            // loading-only change, 0x2 & 0x9 is 0, so the source is not rebuilt.
            viewModelSource = (dirtyFlags & 0x9L) != 0 && viewModel != null ? viewModel.createSource() : null;
            if ((dirtyFlags & 0xbL) != 0) {
                androidx.databinding.ObservableBoolean viewModelGetLoadingState;
                if (viewModel != null) {
                    viewModelGetLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelGetLoadingState = null;
                }
                // Registering the current model's loading observable in slot 1 replaces any
                // listener on an older model's flag. With a null model the slot is cleared and
                // loading reads as false.
                updateRegistration(1, viewModelGetLoadingState);
                if (viewModelGetLoadingState != null) {
                    viewModelLoading = viewModelGetLoadingState.get();
                } else {
                    viewModelLoading = false;
                }
                viewModelNotLoading = !viewModelLoading;
            } else {
                viewModelLoading = false;
                viewModelNotLoading = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelGetEmptyState;
                if (viewModel != null) {
                    viewModelGetEmptyState = viewModel.getEmptyState();
                } else {
                    viewModelGetEmptyState = null;
                }
                // Same pattern for the empty flag in slot 2. A null model or flag means not empty.
                updateRegistration(2, viewModelGetEmptyState);
                if (viewModelGetEmptyState != null) {
                    viewModelEmpty = viewModelGetEmptyState.get();
                } else {
                    viewModelEmpty = false;
                }
                viewModelNotEmpty = !viewModelEmpty;
            } else {
                viewModelNotEmpty = false;
                viewModelEmpty = false;
            }
        } else {
            viewModelNotEmpty = false;
            viewModelNotLoading = false;
            viewModelLoading = false;
            viewModelSource = null;
            viewModelEmpty = false;
        }

        // Exactly one of the top and bottom frames is shown: top when empty, bottom otherwise. If
        // only the empty flag fired, dirtyFlags is 0x4. 0x4 & 0xd is nonzero, so this block runs,
        // while 0x4 & 0xb and 0x4 & 0x9 are 0, leaving the loading views and the config alone.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setVisible(this.frameLayoutTop, viewModelEmpty);
            BindingAdapters.setVisible(this.frameLayoutBottom, viewModelNotEmpty);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The relative container shows while loading and the list shows otherwise. With no
            // model, the list is visible.
            BindingAdapters.setVisible(this.relativeContainer, viewModelLoading);
            BindingAdapters.setVisible(this.list, viewModelNotLoading);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setConfig(this.list, viewModelSource);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 left by invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. No queued work is lost, because 0x8 is part of every mask
            // used in executeBindings (0x9, 0xb, 0xd).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
