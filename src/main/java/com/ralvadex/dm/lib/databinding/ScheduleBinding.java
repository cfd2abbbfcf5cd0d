/*
 * Binds a SchedulerViewModel to a scheduling list screen: a DataContainer root, a RecyclerView, a
 * floating action button and two included layouts. Setting the view model passes it to both child
 * bindings, gives the recycler the view model's adapter, and wires the FAB to
 * onAddScheduleRequested through a reused ViewModelRunnable. The view model's viewState is
 * observed as slot 3, and its changes update only the container state. Dirty bits are 1 view
 * model, 2 empty state, 4 error setting, 8 view state and 16 full invalidation. Child bindings are
 * flushed at the end of every executeBindings pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.binding.KotlinBindingAdapters;
import com.ralvadex.dm.lib.data.settings.SchedulerViewModel;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScheduleBinding extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the five binding slots. setIncludes declares that the view at slot 0 holds two
        // included layouts, named with their layout ids, whose bindings land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0, new String[]{"layout_setting_error", "view_scheduled_start_empty"},
                new int[]{3, 4},
                new int[]{LayoutIds.layout_setting_error,
                        LayoutIds.view_scheduled_start_empty});
        sViewsWithIds = null;
    }

    // views
    private final DataContainer dataContainer;
    private final FloatingActionButton fab;
    // variables
    private ScheduleBinding.ViewModelRunnable clickHandler;
    private long dirtyFlags = -1L;

    public ScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots: 0 view model, 1 empty state, 2 error setting and 3 view
        // state, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (ActionButtonBinding) bindings[4]
                , (ImageItemBinding2) bindings[3]
                , (RecyclerView) bindings[1]
        );

        // Registers the included bindings as children of this one, which executeBindingsOn and the
        // child calls below depend on.
        setContainedBinding(this.errorSetting);
        setContainedBinding(this.emptyState);
        this.dataContainer = (DataContainer) bindings[0];
        this.dataContainer.setTag(null);
        this.fab = (FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        this.recycler.setTag(null);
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
        // Pending work in either included binding also counts, because their passes run inside
        // this binding's executeBindings.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (errorSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SchedulerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 16 here and invalidates both children too, so one full pass refreshes the
            // whole screen, included layouts as well.
            dirtyFlags = 16L;
        }
        emptyState.invalidateAll();
        errorSetting.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SchedulerViewModel) object, fieldId);
            case 1:
                return onChangeEmptyState((ImageItemBinding2) object, fieldId);
            case 2:
                return onChangeErrorSetting((ActionButtonBinding) object, fieldId);
            case 3:
                return onChangeItem((ObservableState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SchedulerViewModel ViewModel, int fieldId) {
        // Only a whole-object change notification on the view model is accepted; a change for a
        // single property id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ImageItemBinding2 EmptyState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorSetting(ActionButtonBinding ErrorSetting, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(ObservableState Item, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SchedulerViewModel ViewModel) {
        // Re-points observation slot 0 at the new view model, dropping notifications from the
        // previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SchedulerViewModel viewModel = this.viewModel;
        RecyclerViewConfig viewModelAdapter = null;
        ObservableState viewModelItem = null;
        ScheduleBinding.ViewModelRunnable viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = null;

        // Mask 25 is bits 16, 8 and 1: full invalidation, view-state change or view-model change.
        if ((dirtyFlags & 25L) != 0) {

            // Mask 17 restricts the click handler and adapter lookup to a view-model change or
            // full invalidation; with a null view model both stay null.
            if (((dirtyFlags & 17L) != 0) && (viewModel != null)) {
                ScheduleBinding.ViewModelRunnable oldMViewModelKtInvoke = clickHandler;
                // The handler is created only once and kept in clickHandler; later passes call
                // bind again on the same instance.
                if (oldMViewModelKtInvoke == null) {
                    oldMViewModelKtInvoke = new ScheduleBinding.ViewModelRunnable();
                    clickHandler = oldMViewModelKtInvoke;
                }
                viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = oldMViewModelKtInvoke.bind(viewModel);
                viewModelAdapter = viewModel.getAdapter();
            }
            // the state is observed as local field 3
            {
                ObservableState state;
                if (viewModel == null) {
                    state = null;
                } else {
                    state = viewModel.viewState;
                }

                // Re-registers slot 3 each time, so a new view model moves observation to its own
                // viewState and a null view model registers null.
                updateRegistration(3, state);
                viewModelItem = state;
            }
        }
        // Example: when only viewState changes the flags are 8, so 8 & 17 is 0 and the children,
        // FAB and adapter are left alone.
        if ((dirtyFlags & 17L) != 0) {
            this.errorSetting.setViewModel(viewModel);
            this.emptyState.setItem(viewModel);
            KotlinBindingAdapters.setOnClick(this.fab, viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            KotlinBindingAdapters.setAdapter(this.recycler, viewModelAdapter);
        }
        // Runs for view-state changes as well as view-model changes, so the container follows the
        // current state or null.
        if ((dirtyFlags & 25L) != 0) {
            KotlinBindingAdapters.setState(this.dataContainer, viewModelItem);
        }
        // Runs the children's pending passes now, so the view model just handed to them in this
        // pass takes effect within it.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.errorSetting);
    }

    /**
     * Click action for the FAB that forwards to the bound view model's onAddScheduleRequested.
     */
    public static class ViewModelRunnable implements Runnable {
        private SchedulerViewModel viewModel;

        @Override
        public void run() {
            viewModel.onAddScheduleRequested();
        }

        public ScheduleBinding.ViewModelRunnable bind(SchedulerViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model, so no click action is installed that would call
            // a method on null.
            return value == null ? null : this;
        }
    }
}
