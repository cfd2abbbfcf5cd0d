/*
 * Binds a settings screen of four expandable rows to a device-settings view model. Each row's
 * checked state follows one ObservableBoolean of the model, two included sub-layouts receive the
 * same model, and a row's expand toggle is sent back to the model. setSettingsModel and the change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views whose bits are set. Listeners on the
 * model and its four observables are kept through updateRegistration slots 0 to 4, and the
 * included bindings are rebound at the end of each pass.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

public class ExpandableSettingsBinding extends SettingsExpandableBinding implements com.ralvadex.dm.lib.callbacks.ExpandListener.ExpandHandler {

    /**
     * Eight binding slots in all; the views in slots 2 and 3 each include another layout, whose
     * bindings are placed in slots 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the settingsButton view id to slot 7 so mapBindings can find that view by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included speed layout in slot 5; mboundView3 is the included punch layout in
     * slot 6.
     */
    private final SettingLineBinding mboundView2;
    private final MessageBinding mboundView3;
    /**
     * Four expand listeners, each built with this object as handler and a fixed source id from 1
     * to 4; onExpandStateChanged tells the rows apart only by that id.
     */
    private final com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback mCallback1;
    private final com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback mCallback2;
    private final com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback mCallback3;
    private final com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback mCallback4;
    /**
     * Pending-change bits: 0x1 model set or changed, 0x2 speedLimitEnabled, 0x4
     * towingAlertEnabled, 0x8 punchAlertEnabled, 0x10 geoFenceEnabled, 0x20 full rebind. Starting
     * at -1 sets every bit, so nothing is skipped before the first pass.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"layout_setting_expanded_speed"},
            new int[] {5},
            new int[] {com.ralvadex.dm.lib.LayoutIds.speedSetting});
        sIncludes.setIncludes(3, 
            new String[] {"layout_setting_expanded_punch"},
            new int[] {6},
            new int[] {com.ralvadex.dm.lib.LayoutIds.punchSetting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.settingsButton, 7);
    }

    public ExpandableSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 8 slots using the include and
        // view-id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExpandableSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields: the model in slot 0 and its four ObservableBooleans in slots 1
        // to 4.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[0]
            , (SettingExpandableLayout) bindings[4]
            , (Button) bindings[7]
            , (SettingExpandableLayout) bindings[3]
            , (SettingExpandableLayout) bindings[2]
            , (SettingExpandableLayout) bindings[1]
            );
        // Registering the included bindings as contained ties them to this binding, so
        // hasPendingBindings and invalidateAll also cover them.
        this.mboundView2 = (SettingLineBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (MessageBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        // Clears the binding tags that mapBindings read to locate these views.
        this.rootLayout.setTag(null);
        firstSetting.setTag(null);
        secondSetting.setTag(null);
        thirdSetting.setTag(null);
        fourthSetting.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralvadex.dm.lib.callbacks.ExpandListener(this, 1);
        mCallback2 = new com.ralvadex.dm.lib.callbacks.ExpandListener(this, 2);
        mCallback3 = new com.ralvadex.dm.lib.callbacks.ExpandListener(this, 3);
        mCallback4 = new com.ralvadex.dm.lib.callbacks.ExpandListener(this, 4);
        // A full rebind here makes the first executeBindings attach the listeners and bind every
        // row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every data mask tested in
                // executeBindings and alone gates the listener setup, so this one bit refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        // Forwarding the invalidation makes the included layouts refresh all of their own views on
        // the next pass as well.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding has unapplied bits or either included binding has pending work;
        // the own flags are read under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id changes nothing and returns
        // false. A value that is not a DeviceSettingsViewModel fails the cast with a
        // ClassCastException.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setSettingsModel((com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsModel(com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel SettingsModel) {
        // updateRegistration drops the listener on any previous model and listens to the new one
        // as local field 0, so later changes come back through onFieldChange; a null model just
        // removes the listener.
        updateRegistration(0, SettingsModel);
        this.settingsModel = SettingsModel;
        synchronized(this) {
            // Bit 0x1 makes executeBindings re-read all four observables and pass the new model to
            // the included layouts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by registration slot: 0 the model, 1 speedLimitEnabled, 2
        // towingAlertEnabled, 3 punchAlertEnabled, 4 geoFenceEnabled, matching the
        // updateRegistration calls in executeBindings. Each handler marks its bit only for the all
        // field id; any other property id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeObservable4((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel ViewModel, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.databinding.ObservableBoolean Observable1, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.databinding.ObservableBoolean Observable2, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.databinding.ObservableBoolean Observable3, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable4(androidx.databinding.ObservableBoolean Observable4, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step. A change that arrives while views are
            // being updated therefore sets fresh bits and is applied on the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingsModelPunchAlertEnabled = false;
        boolean settingsModelGeoFenceEnabled = false;
        boolean settingsModelSpeedLimitEnabled = false;
        boolean settingsModelTowingAlertEnabled = false;
        com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel settingsModel = this.settingsModel;
        androidx.databinding.ObservableBoolean settingsModelSpeedLimitEnabledJavaLangObjectNull = null;
        androidx.databinding.ObservableBoolean settingsModelTowingAlertEnabledJavaLangObjectNull = null;
        androidx.databinding.ObservableBoolean settingsModelPunchAlertEnabledJavaLangObjectNull = null;
        androidx.databinding.ObservableBoolean settingsModelGeoFenceEnabledJavaLangObjectNull = null;

        // 0x3f is the union of all six bits. Each inner mask pairs one observable bit with 0x1
        // (model) and 0x20 (full rebind). Example: a speedLimitEnabled change sets 0x2, and 0x2 &
        // 0x23 is nonzero, so only the speed-limit read and the thirdSetting update run.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                if (settingsModel != null) {
                    // read settingsModel.speedLimitEnabled
                    settingsModelSpeedLimitEnabledJavaLangObjectNull = settingsModel.speedLimitEnabled;
                }
                // Moves slot 1 to the current observable, or to none when the model is null, so a
                // replaced model stops feeding changes. With no model or no observable the flag
                // stays false and the row is shown unchecked.
                updateRegistration(1, settingsModelSpeedLimitEnabledJavaLangObjectNull);

                if (settingsModelSpeedLimitEnabledJavaLangObjectNull != null) {
                    // read settingsModel.speedLimitEnabled.get()
                    settingsModelSpeedLimitEnabled = settingsModelSpeedLimitEnabledJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (settingsModel != null) {
                    // read settingsModel.towingAlertEnabled
                    settingsModelTowingAlertEnabledJavaLangObjectNull = settingsModel.towingAlertEnabled;
                }
                updateRegistration(2, settingsModelTowingAlertEnabledJavaLangObjectNull);

                if (settingsModelTowingAlertEnabledJavaLangObjectNull != null) {
                    // read settingsModel.towingAlertEnabled.get()
                    settingsModelTowingAlertEnabled = settingsModelTowingAlertEnabledJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (settingsModel != null) {
                    // read settingsModel.punchAlertEnabled
                    settingsModelPunchAlertEnabledJavaLangObjectNull = settingsModel.punchAlertEnabled;
                }
                updateRegistration(3, settingsModelPunchAlertEnabledJavaLangObjectNull);

                if (settingsModelPunchAlertEnabledJavaLangObjectNull != null) {
                    // read settingsModel.punchAlertEnabled.get()
                    settingsModelPunchAlertEnabled = settingsModelPunchAlertEnabledJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (settingsModel != null) {
                    // read settingsModel.geoFenceEnabled
                    settingsModelGeoFenceEnabledJavaLangObjectNull = settingsModel.geoFenceEnabled;
                }
                updateRegistration(4, settingsModelGeoFenceEnabledJavaLangObjectNull);

                if (settingsModelGeoFenceEnabledJavaLangObjectNull != null) {
                    // read settingsModel.geoFenceEnabled.get()
                    settingsModelGeoFenceEnabled = settingsModelGeoFenceEnabledJavaLangObjectNull.get();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind (0x20), and in reverse id order.
            // firstSetting gets source id 4, secondSetting 3, thirdSetting 2 and fourthSetting 1,
            // so firstSetting's toggles reach onAlertToggled with 4.
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.bindExpandableLayout(this.firstSetting, mCallback4);
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.bindExpandableLayout(this.secondSetting, mCallback3);
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.bindExpandableLayout(this.thirdSetting, mCallback2);
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.bindExpandableLayout(this.fourthSetting, mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Each row's checked state follows a different flag: firstSetting geoFenceEnabled,
            // secondSetting punchAlertEnabled, thirdSetting speedLimitEnabled, fourthSetting
            // towingAlertEnabled.
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.setExpandableChecked(this.firstSetting, settingsModelGeoFenceEnabled);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.setExpandableChecked(this.secondSetting, settingsModelPunchAlertEnabled);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.setExpandableChecked(this.thirdSetting, settingsModelSpeedLimitEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.setExpandableChecked(this.fourthSetting, settingsModelTowingAlertEnabled);
        }
        // Only a model change or full rebind (0x21) re-sends the model to the included layouts; a
        // change to a single observable leaves them alone.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView2.setViewModel(settingsModel);
            this.mboundView3.setViewModel(settingsModel);
        }
        // The included bindings run their own pending updates after this binding's views, whether
        // or not any bit above was set.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }

    @Override
    public final void onExpandStateChanged(int sourceId , SettingExpandableLayout view, boolean isChecked) {
        // localize variables for thread safety
        com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel settingsModel = this.settingsModel;
        boolean settingsModelJavaLangObjectNull = false;

        // With no model, or a source id outside 1 to 4, the toggle is dropped. Otherwise the same
        // id, the row view and the new state are passed on to onAlertToggled.
        switch(sourceId) {
            case 1: {
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onAlertToggled(1, view, isChecked);
                }
                break;
            }
            case 2: {
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onAlertToggled(2, view, isChecked);
                }
                break;
            }
            case 3: {
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onAlertToggled(3, view, isChecked);
                }
                break;
            }
            case 4: {
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onAlertToggled(4, view, isChecked);
                }
                break;
            }
        }
    }
}
