/*
 * Binds a SchedulerViewModel to a single error-setting button inside a FrameLayout, as an
 * ActionButtonBinding. setViewModel stores the view model in the inherited mViewModel field,
 * observes it in slot 0 and sets dirty bit 1, while invalidateAll sets bit 2. executeBindings then
 * gives the button a cached ViewModelRunnable that calls onAddScheduleRequested on that view
 * model. A whole-object change on the observed view model also sets bit 1, and the click handler
 * is bound again on the next pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.binding.KotlinBindingAdapters;
import com.ralvadex.dm.lib.data.settings.SchedulerViewModel;

public class SettingErrorButtonBinding extends ActionButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    /**
     * Cached click handler, created on the first pass with a non-null view model and then reused
     * and re-bound.
     */
    private SettingErrorButtonBinding.ViewModelRunnable mClickHandlerKtInvoke;
    private long mDirtyFlags = -1L;

    /**
     * Click action that forwards to the bound view model's onAddScheduleRequested.
     */
    public static class ViewModelRunnable implements Runnable {
        private SchedulerViewModel viewModel;

        @Override
        public void run() {
            viewModel.onAddScheduleRequested();
        }

        public SettingErrorButtonBinding.ViewModelRunnable bind(SchedulerViewModel value) {
            this.viewModel = value;
            // Returns null when given null, so the button gets no click action instead of one that
            // would call a method on null.
            return value == null ? null : this;
        }
    }

    public SettingErrorButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots from the view tree: the FrameLayout in 0 and the button in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SettingErrorButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is full invalidation, which the mask 3 in executeBindings includes along with
            // bit 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public void setViewModel(SchedulerViewModel ViewModel) {
        // Moves the observer in slot 0 to the new view model, so the previous one no longer marks
        // this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered slot; any other slot id falls through to false.
            case 0 :
                return onChangeViewModel((SchedulerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SchedulerViewModel ViewModel, int fieldId) {
        // Only a whole-object change notification counts; a notification for a single property id
        // is ignored.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears under the lock, so a change arriving during the pass sets bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchedulerViewModel viewModel = mViewModel;
        SettingErrorButtonBinding.ViewModelRunnable viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = null;

        // Mask 3 covers both bits, so the handler is rebuilt for a view-model change as well as
        // for full invalidation.
        if ((dirtyFlags & 3L) != 0) {

            if (((dirtyFlags & 3L) != 0) && (viewModel != null)) {
                // Reuses the cached handler when present, so repeated passes never allocate a new
                // runnable.
                SettingErrorButtonBinding.ViewModelRunnable oldMViewModelKtInvoke = mClickHandlerKtInvoke;
                if (oldMViewModelKtInvoke == null) {
                    oldMViewModelKtInvoke = new SettingErrorButtonBinding.ViewModelRunnable();
                    mClickHandlerKtInvoke = oldMViewModelKtInvoke;
                }
                viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = oldMViewModelKtInvoke.bind(viewModel);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // With a null view model the handler stays null and that null is passed to setOnClick.
            KotlinBindingAdapters.setOnClick(this.actionButton, viewModelKtInvokeAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
        }
    }
}
