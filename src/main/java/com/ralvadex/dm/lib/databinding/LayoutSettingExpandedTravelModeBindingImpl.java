/*
 * Binds a travel-mode setting panel to a VehicleSettingsViewModel: the day text follows
 * travelModeDay, the time text follows travelModeMinutes, and tapping either row opens the day or
 * time picker. The view model sits in observable slot 1 and its two fields in slots 0 and 2, each
 * with its own dirty bit, so a change to one field rewrites only its own text. Two Runnable
 * holders are kept across passes and pointed at the current view model instead of being made anew
 * each pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

public class LayoutSettingExpandedTravelModeBindingImpl extends ItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass with a non-null view model and reused after that; resetRunnable
     * opens the time picker and toggleRunnable the day picker.
     */
    private ResetRunnable resetRunnable;
    private ToggleRunnable toggleRunnable;
    /**
     * Dirty bits are 0x1 travelModeDay, 0x2 view model, 0x4 travelModeMinutes and 0x8 full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    private final SettingLayout settingLayout;
    private final LinearLayout dayLayout;
    private final TextView dayTextView;
    private final LinearLayout timeLayout;
    private final TextView timeTextView;

    public LayoutSettingExpandedTravelModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(VehicleSettingsViewModel ViewModel, int fieldId) {
        // Only a whole-object (_all) notification sets the bit; notifications for single property
        // ids return false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(ObservableField<org.threeten.bp.DayOfWeek> Date, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<Integer> Count, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setItemModel((VehicleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(VehicleSettingsViewModel ItemModel) {
        // Moves slot 1's listener to the new view model before storing it, so the previous one
        // stops causing rebinds.
        updateRegistration(1, ItemModel);
        this.itemModel = ItemModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleSettingsViewModel ViewModel = this.itemModel;
        ObservableField<org.threeten.bp.DayOfWeek> Date = null;
        org.threeten.bp.DayOfWeek DateGet = null;
        ResetRunnable ViewModelShowTimePicker = null;
        ToggleRunnable ViewModelShowDayPicker = null;
        ObservableField<Integer> Count = null;
        Integer CountGet = null;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is day, view model or full refresh (0x1|0x2|0x8); a minutes change alone
                // (0x4) leaves the day text alone.
                if ((dirtyFlags & 0xbL) != 0) {
                        // read Item.date
                        Date = (ViewModel != null) ? ViewModel.travelModeDay : null;
                        // Registering the current field, or null when there is no view model,
                        // keeps slot 0 on the field of the view model now bound.
                        updateRegistration(0, Date);
                        // read Item.date.get()
                        DateGet = (Date != null) ? Date.get() : null;
                }
                // 0xa is view model or full refresh; with a null view model both click Runnables
                // stay null, so the rows get null click actions below while the cached holders
                // keep their earlier target.
                if ((dirtyFlags & 0xaL) != 0 && ViewModel != null) {
                        // the click runnables are created once and rebound to the current view model
                        ResetRunnable reset = resetRunnable;
                        if (reset == null) {
                                reset = new ResetRunnable();
                                resetRunnable = reset;
                        }
                        // bind returns the same holder, so the object attached to the row is
                        // reused and only its target changes.
                        ViewModelShowTimePicker = reset.bind(ViewModel);
                        ToggleRunnable toggle = toggleRunnable;
                        if (toggle == null) {
                                toggle = new ToggleRunnable();
                                toggleRunnable = toggle;
                        }
                        ViewModelShowDayPicker = toggle.bind(ViewModel);
                }
                // 0xe is view model, minutes or full refresh (0x2|0x4|0x8); e.g. a
                // travelModeMinutes change sets 0x4, and only the time text is rewritten.
                if ((dirtyFlags & 0xeL) != 0) {
                        // read Item.travelModeMinutes
                        Count = (ViewModel != null) ? ViewModel.travelModeMinutes : null;
                        updateRegistration(2, Count);
                        // read Item.travelModeMinutes.get()
                        CountGet = (Count != null) ? Count.get() : null;
                }
        }

                if ((dirtyFlags & 0xaL) != 0) {
                        BindingAdapters.setOnClick(this.dayLayout, ViewModelShowDayPicker);
                        BindingAdapters.setOnClick(this.timeLayout, ViewModelShowTimePicker);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        // DateGet is null when the view model, its travelModeDay or that field's
                        // value is null, and is passed to bindDay as is.
                        VehicleSettingsViewModel.bindDay(this.dayTextView, DateGet);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // CountGet is a boxed Integer and may be null for the same reasons; it is
                        // passed on unchanged.
                        VehicleSettingsViewModel.bindTime(this.timeTextView, CountGet);
                }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((ObservableField<org.threeten.bp.DayOfWeek>) object, fieldId);
            case 1 :
                return onChangeViewModel((VehicleSettingsViewModel) object, fieldId);
            case 2 :
                return onChangeCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private LayoutSettingExpandedTravelModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: day, view model and minutes.
        super(bindingComponent, root, 3
            );
        this.settingLayout = (SettingLayout) bindings[0];
        this.settingLayout.setTag(null);
        this.dayLayout = (LinearLayout) bindings[1];
        this.dayLayout.setTag(null);
        this.dayTextView = (TextView) bindings[2];
        this.dayTextView.setTag(null);
        this.timeLayout = (LinearLayout) bindings[3];
        this.timeLayout.setTag(null);
        this.timeTextView = (TextView) bindings[4];
        this.timeTextView.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, which every mask in executeBindings includes, so the
        // first pass binds all views.
        invalidateAll();
    }

    /**
     * Holds a view model and opens its day picker; bind returns null for a null model, so a null
     * click action is bound instead of this holder.
     */
    public static class ToggleRunnable implements Runnable {
        private VehicleSettingsViewModel value;

        public ToggleRunnable bind(VehicleSettingsViewModel obj) {
            this.value = obj;
            return (obj == null) ? null : this;
        }

        @Override
        public void run() {
            // Uses the view model stored by the latest bind call, read at click time.
            value.showDayPicker();
        }
    }
    /**
     * Same pattern as ToggleRunnable, but it opens the time picker.
     */
    public static class ResetRunnable implements Runnable {
        private VehicleSettingsViewModel value;

        public ResetRunnable bind(VehicleSettingsViewModel obj) {
            this.value = obj;
            return (obj == null) ? null : this;
        }

        @Override
        public void run() {
            value.showTimePicker();
        }
    }
}
