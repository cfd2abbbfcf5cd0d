/*
 * Binds a vehicle travel settings screen to a VehicleSettingsViewModel: four expandable setting
 * rows, a data container and three included layouts (the setting error header and the expanded
 * travel mode and turbo timer panels). The view model's observable booleans set each row's
 * visibility and enabled state, and its viewState goes to the data container. Change callbacks
 * only set bits in mDirtyFlags. executeBindings takes and clears them, re-reads only the
 * observables whose masks are hit, applies the matching setters, passes the view model to the
 * includes and runs their bindings. Row expand changes return through onExpandStateChanged.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;
import com.ralvadex.dm.lib.callbacks.ExpandListener;
import com.ralvadex.dm.lib.modules.settings.vehicle.SettingsBindingAdapters;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

public class TravelSettingsBinding extends BaseTravelSettingsBinding implements ExpandListener.ExpandHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. Root view 0 includes the error layout into slot 5, and
        // the views in slots 3 and 4 include the expanded travel mode and turbo timer layouts into
        // slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_setting_error"},
            new int[] {5},
            new int[] {LayoutIds.layout_setting_error});
        sIncludes.setIncludes(
            3,
            new String[] {"layout_setting_expanded_travel_mode"},
            new int[] {6},
            new int[] {LayoutIds.layout_setting_expanded_travel_mode});
        sIncludes.setIncludes(
            4,
            new String[] {"layout_setting_expanded_turbo_timer"},
            new int[] {7},
            new int[] {LayoutIds.layout_setting_expanded_turbo_timer});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final DataContainer dataContainer;
    @NonNull
    private final SettingExpandableLayout autoLockLayout;
    @NonNull
    private final SettingExpandableLayout autoOpenLayout;
    @NonNull
    private final SettingExpandableLayout travelModeLayout;
    @NonNull
    private final LayoutSettingExpandedTravelModeBinding travelModeBinding;
    @NonNull
    private final SettingExpandableLayout turboTimerLayout;
    @NonNull
    private final LayoutSettingExpandedTurboTimerBinding turboTimerBinding;
    // listeners
    private final ExpandCallback travelModeListener;
    private final ExpandCallback autoLockListener;
    private final ExpandCallback turboTimerListener;
    private final ExpandCallback autoOpenListener;

    public TravelSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 must cover the five bound views and the three include bindings that the
        // private constructor casts out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TravelSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable ids, 0 to 10, as dispatched in onFieldChange. Slot
        // 5 is handed to the base class, which exposes it as headerInclude for the next line.
        super(bindingComponent, root, 11, (LayoutSettingErrorBinding) bindings[5]);
        // Each of the three includes is registered as contained; the same three are checked in
        // hasPendingBindings and run at the end of executeBindings.
        setContainedBinding(headerInclude);
        dataContainer = (DataContainer) bindings[0];
        dataContainer.setTag(null);
        autoLockLayout = (SettingExpandableLayout) bindings[1];
        autoLockLayout.setTag(null);
        autoOpenLayout = (SettingExpandableLayout) bindings[2];
        autoOpenLayout.setTag(null);
        travelModeLayout = (SettingExpandableLayout) bindings[3];
        travelModeLayout.setTag(null);
        travelModeBinding = (LayoutSettingExpandedTravelModeBinding) bindings[6];
        setContainedBinding(travelModeBinding);
        turboTimerLayout = (SettingExpandableLayout) bindings[4];
        turboTimerLayout.setTag(null);
        turboTimerBinding = (LayoutSettingExpandedTurboTimerBinding) bindings[7];
        setContainedBinding(turboTimerBinding);
        setRootTag(root);
        // The ids 1 to 4 given here are the targetId values that onExpandStateChanged switches on.
        travelModeListener = new ExpandListener(this, 3);
        autoLockListener = new ExpandListener(this, 1);
        turboTimerListener = new ExpandListener(this, 4);
        autoOpenListener = new ExpandListener(this, 2);
        // Sets only the invalidate-all bit 0x800, which every mask in executeBindings includes, so
        // the first pass reads every observable and attaches all four expand listeners.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void onExpandStateChanged(int targetId, SettingExpandableLayout layout, boolean expanded) {
        // The target id is mapped to a feature index as follows: 1 (auto lock) goes to 1, 2 (auto
        // open) to 0, 3 (travel mode) to 3, and 4 (turbo timer) to 4. Index 2 is never sent from
        // this screen.
        switch (targetId) {
            case 1:
                {
                    // Each case copies the field to a local before the null check; with no view
                    // model set, an expand change is dropped.
                    VehicleSettingsViewModel viewModel = this.viewModel;
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onFeatureToggled(1, layout, expanded);
                    }
                    break;
                }
            case 2:
                {
                    VehicleSettingsViewModel viewModel2 = this.viewModel;
                    boolean viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                    if (viewModelJavaLangObjectNull2) {
                        viewModel2.onFeatureToggled(0, layout, expanded);
                    }
                    break;
                }
            case 3:
                {
                    VehicleSettingsViewModel viewModel3 = this.viewModel;
                    boolean viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                    if (viewModelJavaLangObjectNull3) {
                        viewModel3.onFeatureToggled(3, layout, expanded);
                    }
                    break;
                }
            case 4:
                {
                    VehicleSettingsViewModel viewModel4 = this.viewModel;
                    boolean viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                    if (viewModelJavaLangObjectNull4) {
                        viewModel4.onFeatureToggled(4, layout, expanded);
                    }
                    break;
                }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three includes also counts, even when this binding's own bits
        // are all clear.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (travelModeBinding.hasPendingBindings()) {
            return true;
        }
        if (turboTimerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits with 0x800 alone. The includes keep their dirty state in
                // their own bindings, so each is invalidated separately below.
                mDirtyFlags = 2048;
        }
        headerInclude.invalidateAll();
        travelModeBinding.invalidateAll();
        turboTimerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets bit 1 << localFieldId. For example, id 7 (the auto lock visibility
        // boolean) sets 0x80, and id 10 (viewState) sets 0x400.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderInclude((LayoutSettingErrorBinding) object, fieldId);
            case 1:
                return onChangeViewModel((VehicleSettingsViewModel) object, fieldId);
            case 2:
                return onChangeTurboTimerEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeAutoLockEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeAutoOpenVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTurboTimerVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeTravelModeVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeAutoLockVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeAutoOpenEnabled((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeTravelModeEnabled((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeSettingsState((ObservableState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderInclude(LayoutSettingErrorBinding HeaderInclude, int fieldId) {
        // Bit 0x1 is outside 0xffe and outside every setter mask, so a header-only change skips
        // all reads and setters here and leaves only the closing executeBindingsOn calls to run.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(VehicleSettingsViewModel ViewModel, int fieldId) {
        // An all-properties change of the view model sets 0x2, which every read mask includes, so
        // every observable is fetched again and re-registered.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other handlers here, this returns false and sets nothing for any property id other
     * than BindingVariables.all.
     */
    private boolean onChangeAutoOpenEnabled(ObservableBoolean AutoOpenEnabled, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoOpenVisible(ObservableBoolean AutoOpenVisible, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoLockEnabled(ObservableBoolean AutoLockEnabled, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoLockVisible(ObservableBoolean AutoLockVisible, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsState(ObservableState SettingsState, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelModeVisible(ObservableBoolean TravelModeVisible, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelModeEnabled(ObservableBoolean TravelModeEnabled, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTurboTimerEnabled(ObservableBoolean TurboTimerEnabled, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTurboTimerVisible(ObservableBoolean TurboTimerVisible, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VehicleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VehicleSettingsViewModel ViewModel) {
        // Only local id 1 moves here. The eight booleans and viewState stay registered on the old
        // model's fields until executeBindings re-registers them from the new one.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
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
            // Flags are copied and cleared in one locked step, so changes arriving during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleSettingsViewModel viewModel = this.viewModel;
        // travelModeEnabled alone starts false at declaration, because its read below assigns it
        // only when the observable is non-null.
        boolean travelModeEnabled = false;
        boolean autoLockEnabled;
        int autoOpenVisibility;
        int turboTimerVisibility;
        int travelModeVisibility;
        int autoLockVisibility;
        boolean autoOpenEnabled;
        ObservableState settingsState;
        boolean turboTimerEnabled;

        // 0xffe is every bit except the header include's 0x1, so any view model or observable
        // change enters this block. Each inner mask is the field's own bit plus 0x2 and 0x800; for
        // example, 0x806 = 0x4 | 0x2 | 0x800.
        if ((dirtyFlags & 0xffeL) != 0) {
            if ((dirtyFlags & 0x806L) != 0) {
                ObservableBoolean viewModelTurboTimerEnabled;
                if (viewModel != null) {
                    viewModelTurboTimerEnabled = viewModel.turboTimerEnabled;
                } else {
                    viewModelTurboTimerEnabled = null;
                }
                // Re-registering on each pass keeps local id 2 on the current view model's field,
                // or clears it when the model is null.
                updateRegistration(2, viewModelTurboTimerEnabled);
                if (viewModelTurboTimerEnabled != null) {
                    turboTimerEnabled = viewModelTurboTimerEnabled.get();
                } else {
                    turboTimerEnabled = false;
                }
            } else {
                turboTimerEnabled = false;
            }
            if ((dirtyFlags & 0x80aL) != 0) {
                ObservableBoolean viewModelAutoLockEnabled;
                if (viewModel != null) {
                    viewModelAutoLockEnabled = viewModel.autoLockEnabled;
                } else {
                    viewModelAutoLockEnabled = null;
                }
                updateRegistration(3, viewModelAutoLockEnabled);
                if (viewModelAutoLockEnabled != null) {
                    autoLockEnabled = viewModelAutoLockEnabled.get();
                } else {
                    autoLockEnabled = false;
                }
            } else {
                autoLockEnabled = false;
            }
            // Auto open visibility comes from canAutoOpen: false, including a null view model or
            // field, gives View.GONE, and true gives View.VISIBLE.
            long autoOpenVisibleDirty = dirtyFlags & 0x812L;
            if (autoOpenVisibleDirty != 0) {
                ObservableBoolean viewModelAutoOpenVisible;
                if (viewModel != null) {
                    viewModelAutoOpenVisible = viewModel.canAutoOpen;
                } else {
                    viewModelAutoOpenVisible = null;
                }
                updateRegistration(4, viewModelAutoOpenVisible);
                boolean visible;
                if (viewModelAutoOpenVisible != null) {
                    visible = viewModelAutoOpenVisible.get();
                } else {
                    visible = false;
                }
                if (autoOpenVisibleDirty != 0) {
                    // These bits (0x10000 or 0x20000) change only the local copy and lie above
                    // every mask tested below, so they do not change which setters run.
                    dirtyFlags |= visible ? 131072L : 65536L;
                }
                if (!visible) {
                    autoOpenVisibility = View.GONE;
                } else {
                    autoOpenVisibility = View.VISIBLE;
                }
            } else {
                // This 0 is never applied, because the auto open visibility setter uses the same
                // 0x812 mask as the read.
                autoOpenVisibility = 0;
            }
            long turboTimerVisibleDirty = dirtyFlags & 0x822L;
            if (turboTimerVisibleDirty != 0) {
                ObservableBoolean viewModelTurboTimerVisible;
                if (viewModel != null) {
                    viewModelTurboTimerVisible = viewModel.canTurboTimer;
                } else {
                    viewModelTurboTimerVisible = null;
                }
                updateRegistration(5, viewModelTurboTimerVisible);
                boolean visible;
                if (viewModelTurboTimerVisible != null) {
                    visible = viewModelTurboTimerVisible.get();
                } else {
                    visible = false;
                }
                if (turboTimerVisibleDirty != 0) {
                    dirtyFlags |= visible ? 524288L : 262144L;
                }
                if (!visible) {
                    turboTimerVisibility = View.GONE;
                } else {
                    turboTimerVisibility = View.VISIBLE;
                }
            } else {
                turboTimerVisibility = 0;
            }
            long travelModeVisibleDirty = dirtyFlags & 0x842L;
            if (travelModeVisibleDirty != 0) {
                ObservableBoolean viewModelTravelModeVisible;
                if (viewModel != null) {
                    viewModelTravelModeVisible = viewModel.canTravelMode;
                } else {
                    viewModelTravelModeVisible = null;
                }
                updateRegistration(6, viewModelTravelModeVisible);
                boolean visible;
                if (viewModelTravelModeVisible != null) {
                    visible = viewModelTravelModeVisible.get();
                } else {
                    visible = false;
                }
                if (travelModeVisibleDirty != 0) {
                    dirtyFlags |= visible ? 8192L : 4096L;
                }
                if (!visible) {
                    travelModeVisibility = View.GONE;
                } else {
                    travelModeVisibility = View.VISIBLE;
                }
            } else {
                travelModeVisibility = 0;
            }
            // Example: canAutoLock reporting an all-properties change sets 0x80. Besides 0xffe,
            // only 0x882 matches among the masks, so just this read and the autoLockLayout
            // visibility setter run, plus the include passes at the end.
            long autoLockVisibleDirty = dirtyFlags & 0x882L;
            if (autoLockVisibleDirty != 0) {
                ObservableBoolean viewModelAutoLockVisible;
                if (viewModel != null) {
                    viewModelAutoLockVisible = viewModel.canAutoLock;
                } else {
                    viewModelAutoLockVisible = null;
                }
                updateRegistration(7, viewModelAutoLockVisible);
                boolean visible;
                if (viewModelAutoLockVisible != null) {
                    visible = viewModelAutoLockVisible.get();
                } else {
                    visible = false;
                }
                if (autoLockVisibleDirty != 0) {
                    dirtyFlags |= visible ? 32768L : 16384L;
                }
                if (!visible) {
                    autoLockVisibility = View.GONE;
                } else {
                    autoLockVisibility = View.VISIBLE;
                }
            } else {
                autoLockVisibility = 0;
            }
            if ((dirtyFlags & 0x902L) != 0) {
                ObservableBoolean viewModelAutoOpenEnabled;
                if (viewModel != null) {
                    viewModelAutoOpenEnabled = viewModel.autoOpenEnabled;
                } else {
                    viewModelAutoOpenEnabled = null;
                }
                updateRegistration(8, viewModelAutoOpenEnabled);
                if (viewModelAutoOpenEnabled != null) {
                    autoOpenEnabled = viewModelAutoOpenEnabled.get();
                } else {
                    autoOpenEnabled = false;
                }
            } else {
                autoOpenEnabled = false;
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                ObservableBoolean viewModelTravelModeEnabled;
                if (viewModel != null) {
                    viewModelTravelModeEnabled = viewModel.travelModeEnabled;
                } else {
                    viewModelTravelModeEnabled = null;
                }
                updateRegistration(9, viewModelTravelModeEnabled);
                if (viewModelTravelModeEnabled != null) {
                    // If the observable is missing, the value keeps the false it got at
                    // declaration.
                    travelModeEnabled = viewModelTravelModeEnabled.get();
                }
            }
            // viewState is passed on as the object itself and not read. A change to it sets 0x400,
            // which re-registers it and hands the same object to BindingAdapters.setState again.
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    settingsState = viewModel.viewState;
                } else {
                    settingsState = null;
                }
                updateRegistration(10, settingsState);
            } else {
                settingsState = null;
            }
        } else {
            // These defaults cover a header-only pass, and none of them is applied then, because
            // every setter mask below lacks 0x1.
            settingsState = null;
            travelModeEnabled = false;
            autoLockEnabled = false;
            autoOpenVisibility = 0;
            turboTimerVisibility = 0;
            autoOpenEnabled = false;
            travelModeVisibility = 0;
            turboTimerEnabled = false;
            autoLockVisibility = 0;
        }

        // The view model reaches the three includes only when it was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x802L) != 0) {
            this.headerInclude.setViewModel(viewModel);
            this.travelModeBinding.setViewModel(viewModel);
            this.turboTimerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            BindingAdapters.setState(dataContainer, settingsState);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            this.autoLockLayout.setVisibility(autoLockVisibility);
        }
        // The four expand listeners take nothing from the view model, so they are attached only on
        // the invalidate-all pass.
        if ((dirtyFlags & 0x800L) != 0) {
            SettingsBindingAdapters.setExpandListener(this.autoLockLayout, autoLockListener);
            SettingsBindingAdapters.setExpandListener(autoOpenLayout, autoOpenListener);
            SettingsBindingAdapters.setExpandListener(travelModeLayout, travelModeListener);
            SettingsBindingAdapters.setExpandListener(turboTimerLayout, turboTimerListener);
        }
        // A row's enabled state and its visibility are separate. autoLockLayout gets its
        // visibility from canAutoLock and its enabled flag from autoLockEnabled, each under its
        // own mask.
        if ((dirtyFlags & 0x80aL) != 0) {
            SettingsBindingAdapters.setSettingEnabled(this.autoLockLayout, autoLockEnabled);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            autoOpenLayout.setVisibility(autoOpenVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            SettingsBindingAdapters.setSettingEnabled(autoOpenLayout, autoOpenEnabled);
        }
        if ((dirtyFlags & 0x842L) != 0) {
            travelModeLayout.setVisibility(travelModeVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            SettingsBindingAdapters.setSettingEnabled(travelModeLayout, travelModeEnabled);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            turboTimerLayout.setVisibility(turboTimerVisibility);
        }
        if ((dirtyFlags & 0x806L) != 0) {
            SettingsBindingAdapters.setSettingEnabled(turboTimerLayout, turboTimerEnabled);
        }
        // The includes run their own bindings at the end of every pass, after any new view model
        // was passed to them above, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(headerInclude);
        ViewDataBinding.executeBindingsOn(travelModeBinding);
        ViewDataBinding.executeBindingsOn(turboTimerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerInclude
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.turboTimerEnabled
        flag 3 (0x8L): viewModel.autoLockEnabled
        flag 4 (0x10L): viewModel.autoOpenVisible
        flag 5 (0x20L): viewModel.turboTimerVisible
        flag 6 (0x40L): viewModel.travelModeVisible
        flag 7 (0x80L): viewModel.autoLockVisible
        flag 8 (0x100L): viewModel.autoOpenEnabled
        flag 9 (0x200L): viewModel.travelModeEnabled
        flag 10 (0x400L): viewModel.settingsState
        flag 11 (0x800L): invalidate all
        flags 12-19: visibility branches
    flag mapping end*/
}
