/*
 * Binds a list screen to an EulaListViewModel: a DataContainer shows the model's view state, and
 * the RecyclerView is configured from the model's RecyclerViewConfig. setListModel and the change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, then updates only the affected views. The model is observed as local field
 * 0 and its viewState as local field 1.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.ui.DataContainer;

public class RecyclerListBinding extends RecyclerBinding {

    /**
     * No included layouts or id-only views; every view is found by its binding tag among three
     * slots: the root LinearLayout at 0, the DataContainer at 1 and the RecyclerView at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 model, 0x2 viewState, 0x4 full rebind. Starting at -1 sets all of them, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final DataContainer mboundView1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: the model in slot 0 and its viewState in slot 1.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DataContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which is part of both masks (0x5 and 0x7), so every view is
                // refreshed.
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
        // Only the viewModel id is accepted; other ids return false, and a value that is not an
        // EulaListViewModel fails the cast.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setListModel((com.ralvadex.dm.lib.data.settings.EulaListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(com.ralvadex.dm.lib.data.settings.EulaListViewModel ListModel) {
        // Moves the slot-0 listener to the new model (none if null) before storing it. Bit 0x1
        // then re-reads both the config and the view state.
        updateRegistration(0, ListModel);
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 the model, 1 its viewState. Only the all field id
        // marks a bit; other ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ralvadex.dm.lib.data.settings.EulaListViewModel) object, fieldId);
            case 1 :
                return onChangeItems((com.ralvadex.dm.lib.commons.ui.ObservableState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralvadex.dm.lib.data.settings.EulaListViewModel ViewModel, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(com.ralvadex.dm.lib.commons.ui.ObservableState Items, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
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
        com.ralvadex.dm.lib.preferences.RecyclerViewConfig listModelEulaStream = null;
        com.ralvadex.dm.lib.data.settings.EulaListViewModel listModel = this.listModel;
        com.ralvadex.dm.lib.commons.ui.ObservableState listModelItems = null;

        // 0x5 = 0x4 | 0x1, so the RecyclerView config is read only on model change or full rebind.
        // getEulaStream is not observed, and a viewState change (0x2) leaves the config as it was.
        if (((dirtyFlags & 0x5L) != 0)) {
            if (listModel != null) {
                // read listModel.getEulaStream()
                listModelEulaStream = listModel.getEulaStream();
            }
        }
        // 0x7 covers every bit, so any change re-reads viewState, moves the slot-1 listener to it
        // and rebinds the container; with no model a null state is bound.
        if (((dirtyFlags & 0x7L) != 0)) {
                if (listModel != null) {
                    // read listModel.items
                    listModelItems = listModel.viewState;
                }
                updateRegistration(1, listModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.ralvadex.dm.lib.commons.ui.BindingAdapters.bindState(this.mboundView1, listModelItems);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.ralvadex.dm.lib.commons.ui.BindingAdapters.applyConfig(this.recyclerView, listModelEulaStream);
        }
    }
}
