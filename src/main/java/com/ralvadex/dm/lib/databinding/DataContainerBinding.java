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
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;

public class DataContainerBinding extends DealerListBinding  {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEWS_WITH_IDS;

    static {
        EMPTY_INCLUDES = null;
        EMPTY_VIEWS_WITH_IDS = null;
    }

    /**
     * Starts with every flag set; the constructor's invalidateAll then narrows it to 0x4, so the
     * first pass refreshes everything.
     */
    private long pendingFlags = -1L;
    private final DataContainer dataContainer;

    public DataContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two views: index 0 is the DataContainer root and index 1 is the RecyclerView handed
        // to the parent class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, EMPTY_INCLUDES, EMPTY_VIEWS_WITH_IDS));
    }
    private DataContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.dataContainer = (DataContainer) bindings[0];
        this.dataContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onDataValueChanged(ObservableState DataValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataItemChanged(DealerSearchViewModel DataItem, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model itself and field 1 is its viewState; any other id is not
        // observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onDataItemChanged((DealerSearchViewModel) object, fieldId);
            case 1 :
                return onDataValueChanged((ObservableState) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setDataItem((DealerSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataItem(DealerSearchViewModel dataItem) {
        // Observing the model as field 0 lets any property change on it mark flag 0x1, the same as
        // setting a new model.
        updateRegistration(0, dataItem);
        this.viewModel = dataItem;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        DealerSearchViewModel dataItem2 = viewModel;
        RecyclerViewConfig dataItemRecyclerManager0 = null;
        // 0x7 covers all three flags, so any pending change re-reads viewState and moves the
        // observation of field 1 to the current model's state, or drops it when the model is null.
        long stateFlags = dirtyFlags & 0x7L;
        ObservableState dataValue1;

        if (stateFlags != 0) {
            dataValue1 = (dataItem2 != null) ? dataItem2.viewState : null;
            updateRegistration(1, dataValue1);

            // The recycler configuration is recomputed only for 0x1 or 0x4. For example, a lone
            // viewState change gives dirtyFlags 0x2, which skips the adapter and only refreshes
            // the container's state.
            if ((dirtyFlags & 0x5L) != 0 && dataItem2 != null) {
                dataItemRecyclerManager0 = dataItem2.getRecyclerManager();
            }
        } else {
            dataValue1 = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model passes a null configuration here.
            BindingAdapters.setRecyclerConfig(this.recyclerView, dataItemRecyclerManager0);
        }
        if (stateFlags != 0) {
            BindingAdapters.setDataState(this.dataContainer, dataValue1);
        }
    }
}
