/*
 * Binds a privacy and security settings screen to a PrivacySecurityPresenter. The screen has three
 * SettingExpandableLayout rows, an included error layout and a DataContainer state view. Each
 * observable the screen reads is registered in its own listener slot, and a change in a slot sets
 * one bit in dirtyFlags. setViewModel and invalidateAll also set bits and request a rebind, and
 * executeBindings then takes and clears the bits and updates only the views whose masks they
 * touch. Row toggles come back through ExpandListener callbacks into onExpandStateChanged, which
 * forwards them to the presenter together with the callback's id.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.callbacks.ExpandListener;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.data.settings.PrivacySecurityPresenter;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

public class ActivityPrivacySecuritySettingsBindingImpl extends ActivityPrivacySecuritySettingsBinding implements ExpandListener.ExpandHandler {

    /**
     * Eleven binding slots in all. The view in slot 0 includes one layout, layout_setting_error,
     * whose binding is placed in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Maps plain view ids to slots 5 to 10, so mapBindings also collects views that carry no
     * binding expressions.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bit meanings: 2 is shareDataEnabled (slot 1), 4 is shareLocationEnabled (slot 2), 8 is the
     * presenter (slot 3), 16 is viewState (slot 4), 32 is sharePhoneEnabled (slot 5) and 64 is a
     * full rebind from invalidateAll. The value starts at -1, so every bit counts as dirty until
     * the constructor's invalidateAll replaces it with 64.
     */
    private long dirtyFlags = -1L;
    private final DataContainer dataContainer;
    /**
     * Expand callbacks, each built in the constructor with this handler and an id from 1 to 3;
     * onExpandStateChanged switches on those same ids.
     */
    private final ExpandCallback callback2;
    private final ExpandCallback callback3;
    private final ExpandCallback callback1;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_setting_error"}, new int[]{4}, new int[]{LayoutIds.layout_setting_error});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.settings_top_layout, 5);
        VIEW_ID_MAP.put(ViewIds.settings_header_layout, 6);
        VIEW_ID_MAP.put(ViewIds.settings_header_icon, 7);
        VIEW_ID_MAP.put(ViewIds.settings_options_layout, 8);
        VIEW_ID_MAP.put(ViewIds.settings_bottom_layout, 9);
        VIEW_ID_MAP.put(ViewIds.settings_status_layout, 10);
    }

    public ActivityPrivacySecuritySettingsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * onFieldChange calls each of these handlers with the slot's object. A handler marks its bit
     * only when the whole object changed (fieldId BindingVariables._all); for any other fieldId it
     * returns false and no rebind is requested.
     */
    private boolean onChangeErrorState(ImageItemBinding2 other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the presenter itself. Bit 8 is part of every value mask in executeBindings, so a
     * presenter-wide change refreshes all bound values.
     */
    private boolean onChangeViewModelState(PrivacySecurityPresenter other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which holds shareDataEnabled; bit 2 is read by mask 0x4a.
     */
    private boolean onChangeLoading(ObservableBoolean other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, which holds viewState; bit 16 is read by mask 0x58.
     */
    private boolean onChangeUiState(ObservableState other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, which holds shareLocationEnabled; bit 4 is read by mask 0x4c.
     */
    private boolean onChangeExpanded(ObservableBoolean other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, which holds sharePhoneEnabled; bit 32 is read by mask 0x68.
     */
    private boolean onChangeHasError(ObservableBoolean other, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false to tell the caller
        // it was not set here.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PrivacySecurityPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PrivacySecurityPresenter viewModel) {
        // The new presenter is registered in slot 3 before it is stored, so its own change events
        // reach onChangeViewModelState. Setting bit 8 then makes executeBindings re-read every
        // child observable from this presenter and re-register it.
        super.updateRegistration(3, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean boolean_sharePIIEnabled2 = false;
        boolean boolean_shareDataEnabled2 = false;
        boolean boolean_shareLocationEnabled2 = false;
        PrivacySecurityPresenter viewModel = mViewModel;
        ObservableState observableState2 = null;
        ObservableBoolean observableBoolean4 = null;
        // 0x7e is the union of bits 2 through 64; if none of them is set, no observable is read.
        // Each inner block re-reads one field, moves its slot registration to that field (null
        // when there is no presenter) and unboxes the value, which stays false when the field is
        // null.
        if ((dirtyFlags2 & 0x7eL) != 0) {

            // 0x4a is 64 + 8 + 2: a full rebind, a new presenter or a shareDataEnabled change. For
            // example, a shareDataEnabled change sets bit 2, 0x4a & 2 is nonzero, and
            // settingsGeneral's checked state is refreshed below.
            if ((dirtyFlags2 & 0x4aL) != 0) {

                if (viewModel != null) {
                    observableBoolean4 = viewModel.shareDataEnabled;
                } else {
                    observableBoolean4 = null;
                }
                updateRegistration(1, observableBoolean4);

                if (observableBoolean4 != null) {
                    boolean_shareDataEnabled2 = observableBoolean4.get();
                }

            }
            if ((dirtyFlags2 & 0x4cL) != 0) {

                if (viewModel != null) {
                    observableBoolean4 = viewModel.shareLocationEnabled;
                } else {
                    observableBoolean4 = null;
                }
                updateRegistration(2, observableBoolean4);

                if (observableBoolean4 != null) {
                    boolean_shareLocationEnabled2 = observableBoolean4.get();
                }

            }
            // viewState is re-registered here but not unwrapped; BindingAdapters.setState receives
            // the observable itself.
            if ((dirtyFlags2 & 0x58L) != 0) {

                if (viewModel != null) {
                    observableState2 = viewModel.viewState;
                } else {
                    observableState2 = null;
                }
                updateRegistration(4, observableState2);
            }
            // 0x68 is 64 + 8 + 32. The value of sharePhoneEnabled is stored in
            // boolean_sharePIIEnabled2 and sets the checked state of settingsPrivacy.
            if ((dirtyFlags2 & 0x68L) != 0) {

                if (viewModel != null) {
                    observableBoolean4 = viewModel.sharePhoneEnabled;
                } else {
                    observableBoolean4 = null;
                }
                updateRegistration(5, observableBoolean4);

                if (observableBoolean4 != null) {
                    boolean_sharePIIEnabled2 = observableBoolean4.get();
                }

            }
        }
        // Only invalidateAll sets bit 64, so the callbacks are attached on a full rebind and not
        // on value changes. The pairing is callback2 on settingsGeneral, callback1 on
        // settingsNotify and callback3 on settingsPrivacy.
        if ((dirtyFlags2 & 0x40L) != 0) {
            VehicleSettingsPresenter.bindExpandableLayout(settingsGeneral, callback2);
            VehicleSettingsPresenter.bindExpandableLayout(settingsNotify, callback1);
            VehicleSettingsPresenter.bindExpandableLayout(settingsPrivacy, callback3);
        }
        if ((dirtyFlags2 & 0x4aL) != 0) {
            VehicleSettingsPresenter.setExpandableChecked(settingsGeneral, boolean_shareDataEnabled2);
        }
        if ((dirtyFlags2 & 0x4cL) != 0) {
            VehicleSettingsPresenter.setExpandableChecked(settingsNotify, boolean_shareLocationEnabled2);
        }
        // The included error layout receives the presenter only on a new presenter or a full
        // rebind (mask 0x48 = 64 + 8).
        if ((dirtyFlags2 & 0x48L) != 0) {
            settingsInclude.setItem(viewModel);
        }
        if ((dirtyFlags2 & 0x58L) != 0) {
            BindingAdapters.setState(dataContainer, observableState2);
        }
        if ((dirtyFlags2 & 0x68L) != 0) {
            VehicleSettingsPresenter.setExpandableChecked(settingsPrivacy, boolean_sharePIIEnabled2);
        }
        // Runs the included binding's pending work in this same pass, whether or not this binding
        // had dirty bits.
        ViewDataBinding.executeBindingsOn(settingsInclude);
    }

    @Override
    public final void onExpandStateChanged(int i, SettingExpandableLayout settingExpandableLayout, boolean expand) {
        PrivacySecurityPresenter viewModel = null;
        // Each callback id is passed unchanged as the first argument of onSettingToggled. A null
        // presenter makes the toggle a no-op, and ids other than 1 to 3 are ignored.
        switch (i) {
            case 1:
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingToggled(1, settingExpandableLayout, expand);
                }
                break;
            case 2:
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingToggled(2, settingExpandableLayout, expand);
                }
                break;
            case 3:
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingToggled(3, settingExpandableLayout, expand);
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or if the included error binding has
        // pending work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (settingsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 64, which every mask in executeBindings
            // includes. The included binding is invalidated too, so it redraws in the same rebind.
            dirtyFlags = 64;
        }
        settingsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object item, int variableId) {
        boolean flag = false;
        // Slot numbers here match the updateRegistration calls: 1 shareDataEnabled, 2
        // shareLocationEnabled, 3 presenter, 4 viewState, 5 sharePhoneEnabled. An unknown slot
        // returns false.
        switch (fieldId) {
            case 0:

                flag = onChangeErrorState((ImageItemBinding2) item, variableId);

                break;
            case 1:

                flag = onChangeLoading((ObservableBoolean) item, variableId);

                break;
            case 2:

                flag = onChangeExpanded((ObservableBoolean) item, variableId);

                break;
            case 3:

                flag = onChangeViewModelState((PrivacySecurityPresenter) item, variableId);

                break;
            case 4:

                flag = onChangeUiState((ObservableState) item, variableId);

                break;
            case 5:

                flag = onChangeHasError((ObservableBoolean) item, variableId);

                break;
        }
        return flag;
    }

    private ActivityPrivacySecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of listener slots. In the bindings array, 0 is the DataContainer, 1
        // to 3 are the three SettingExpandableLayout rows, 4 is the included binding and 5 to 10
        // are the id-mapped views.
        super(bindingComponent, root, 6, (SettingExpandableLayout) bindings[2], (SettingExpandableLayout) bindings[1], (RelativeLayout) bindings[10]
                , (ImageItemBinding2) bindings[4], (ImageView) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[8]
                , (LinearLayout) bindings[6], (LinearLayout) bindings[5], (SettingExpandableLayout) bindings[3]
        );
        this.settingsGeneral.setTag(null);
        this.settingsNotify.setTag(null);
        // Registers the included binding as contained in this one, tying it to this binding's
        // rebinds.
        setContainedBinding(this.settingsInclude);
        this.dataContainer = (DataContainer) bindings[0];
        this.dataContainer.setTag(null);
        this.settingsPrivacy.setTag(null);
        setRootTag(root);
        // listeners
        this.callback2 = new ExpandListener(this, 2);
        this.callback3 = new ExpandListener(this, 3);
        this.callback1 = new ExpandListener(this, 1);
        // Sets bit 64 and schedules the first bind.
        invalidateAll();
    }

}
