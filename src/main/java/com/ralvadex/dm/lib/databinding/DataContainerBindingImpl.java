/*
 * Binds a VehicleUsersPresenter to two views: a container that shows its view state, and a
 * RecyclerView configured from its list settings. setViewModel observes the presenter in local
 * slot 0, and executeBindings observes the presenter's current viewState in slot 1. A whole-object
 * change notification from either sets a dirty bit (0x1 or 0x2) through onFieldChange, which leads
 * to a rebind. executeBindings then reapplies the state on any bit, but reapplies the list
 * configuration only when the presenter itself changed or everything was invalidated.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;

public class DataContainerBindingImpl extends ListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final DataContainer container;

    @Override
    public void setViewModel(VehicleUsersPresenter viewModel) {
        // Registering the new presenter in slot 0 replaces any previous one there, so its later
        // change notifications reach onChangeItem.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VehicleUsersPresenter viewModel = this.viewModel;
        ObservableState viewModelViewState = null;
        RecyclerViewConfig viewModelListView = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Bit 0x2 alone, a viewState change, skips this block, so the list configuration is
            // not reread when only the state changes. Example: dirty 0x2 gives 0x2 & 0x5 = 0.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getListView()
                        viewModelListView = viewModel.getListView();
                    }
            }
            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.viewState;
            }
            // Re-pointing slot 1 at whatever viewState the presenter now holds keeps the state
            // observer following it. A null presenter or null state leaves the slot with nothing
            // to observe.
            updateRegistration(1, viewModelViewState);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setState(this.container, viewModelViewState);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setListConfig(this.recyclerView, viewModelListView);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VehicleUsersPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public DataContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DataContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for the presenter and 1 for its view state. The RecyclerView at
        // binding index 1 goes to the base class, which provides the recyclerView field used
        // below.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            );
        this.container = (DataContainer) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which passes both the 0x7 and 0x5 checks, so
                // both views are rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VehicleUsersPresenter) object, fieldId);
            case 1 :
                return onChangeContainer((ObservableState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(VehicleUsersPresenter Item, int fieldId) {
        // Only a whole-object notification counts; a change reported for a single property id is
        // ignored and returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainer(ObservableState Container, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
