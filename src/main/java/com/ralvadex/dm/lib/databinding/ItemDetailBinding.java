/*
 * Binds a HistoryDetailPresenter to a detail screen. Its viewState goes to the DataContainer, and
 * the icon image's click action runs the presenter's onRestart. Both the presenter (slot 0) and
 * its viewState (slot 1) are registered as observables, so a change on either sets a dirty bit
 * through onFieldChange, and a later executeBindings re-reads them. Bit 1 tracks the presenter,
 * bit 2 the viewState and bit 4 a full refresh; the click action is rebound only for bits 1 or 4.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.history.detail2.HistoryDetailPresenter;
import com.google.android.material.appbar.AppBarLayout;

public class ItemDetailBinding extends ItemDetailBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bg, 4);
        sViewsWithIds.put(ViewIds.content_layout, 5);
        sViewsWithIds.put(ViewIds.frame_container, 6);
    }
    private final LinearLayout rootLayout;
    private final AppBarLayout appBarLayout;
    private final DataContainer dataContainer;
    private final ImageView iconImage;
    /**
     * Reused across passes, so rebinding does not allocate a new click handler each time.
     */
    private ItemRunnable cachedRunnable;
    private long dirtyFlags;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two registration slots used below, one for the
        // presenter and one for its viewState.
        super(bindingComponent, root, 2, (FrameLayout)bindings[6], (RelativeLayout)bindings[5], (View)bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout)bindings[1];
        this.appBarLayout.setTag(null);
        this.dataContainer = (DataContainer)bindings[2];
        this.dataContainer.setTag(null);
        this.iconImage = (ImageView)bindings[3];
        this.iconImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 on its own stands for a full refresh, and every mask used in executeBindings
            // includes it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            this.setItem((HistoryDetailPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(HistoryDetailPresenter Item) {
        // Registering first moves the listener from any previous presenter to this one before the
        // field is replaced.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((HistoryDetailPresenter)object, fieldId);
            case 1:
                return this.onChangeDetail((ObservableState)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(HistoryDetailPresenter Item, int fieldId) {
        // Only a BindingVariables.all notification marks the presenter dirty; notifications for
        // single properties are ignored.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeDetail(ObservableState Detail, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HistoryDetailPresenter item = this.item;
        ObservableState detailValue = null;
        ItemRunnable itemOnClicked = null;
        if ((7L & dirtyFlags) != 0L) {
            // Mask 5 is bits 1 and 4, so a viewState change on its own leaves the existing click
            // action on the icon untouched.
            if (((dirtyFlags & 5L) != 0L) && item != null) {
                if (this.cachedRunnable == null) {
                    this.cachedRunnable = new ItemRunnable();
                }

                itemOnClicked = this.cachedRunnable.withItem(item);
            }

            if (item != null) {
                detailValue = item.viewState;
            }

            // Re-registering slot 1 on each pass follows the presenter's current viewState; with a
            // null presenter it registers null, so the old state stops triggering rebinds.
            this.updateRegistration(1, detailValue);
        }

        if ((7L & dirtyFlags) != 0L) {
            BindingAdapters.bindState(this.dataContainer, detailValue);
        }

        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setOnClick(this.iconImage, itemOnClicked);
        }

    }

    /**
     * Click handler that forwards to onRestart on whichever presenter it was last given.
     */
    public static class ItemRunnable implements Runnable {
        private HistoryDetailPresenter item;

        public ItemRunnable() {
        }

        /**
         * Returning null for a null presenter lets the caller bind no handler rather than one with
         * nothing to call.
         */
        public ItemRunnable withItem(HistoryDetailPresenter value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.item.onRestart();
        }
    }

}
