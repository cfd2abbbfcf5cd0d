/*
 * Binds an expanded turbo-timer setting row to a vehicle-settings view model. A seek bar takes its
 * range from the model's device capabilities and its position from turboTimerMinutes, a text view
 * shows turboTimerText, and seek-bar events are sent back to the model. Setters and change
 * callbacks only set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock and refreshes only the affected views. The model, turboTimerMinutes and turboTimerText are
 * observed through updateRegistration slots 1, 0 and 2; the capabilities object is read but not
 * observed.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SettingSeekBar;
import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;

public class LayoutSettingExpandedTurboTimerBindingImpl extends LayoutSettingExpandedTurboTimerBinding implements com.ralvadex.dm.lib.callbacks.SeekBarChangeListener.SeekBarChangeHandler, com.ralvadex.dm.lib.generated.callback.SeekProgressListener.SeekProgressHandler {

    /**
     * No included layouts; valueText is found by its view id and placed in slot 3 of the four
     * binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final SettingLayout mboundView0;
    private final SettingSeekBar mSeekBar;
    /**
     * Seek-bar listeners built with this object as handler, with source ids 2 and 1; both handler
     * methods below ignore sourceId.
     */
    private final com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarStopTrackingListener mCallback3;
    private final com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarProgressListener mCallback2;
    /**
     * Bits: 0x1 turboTimerMinutes, 0x2 model, 0x4 turboTimerText, 0x8 full rebind. Starting at -1
     * sets all of them, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralvadex.dm.lib.ViewIds.valueText, 3);
    }

    public LayoutSettingExpandedTurboTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSettingExpandedTurboTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: turboTimerMinutes in slot 0, the model in slot 1 and
        // turboTimerText in slot 2.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.valueText.setTag(null);
        this.mboundView0 = (SettingLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mSeekBar = (SettingSeekBar) bindings[2];
        this.mSeekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ralvadex.dm.lib.callbacks.SeekBarChangeListener(this, 2);
        mCallback2 = new com.ralvadex.dm.lib.generated.callback.SeekProgressListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both data masks (0xb and 0xe) and alone gates bindSeekBar, so
                // this one bit refreshes every view and reattaches the seek-bar listeners.
                mDirtyFlags = 0x8L;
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
        // Accepts only the viewModel id and returns false for any other; the cast requires a
        // VehicleSettingsViewModel.
        if (com.ralvadex.dm.lib.BindingVariables.viewModel == variableId) {
            setItemModel((com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel ItemModel) {
        // Listens to the new model as local field 1 in place of the old one. Bit 0x2 then makes
        // executeBindings re-read minutes, capabilities and text.
        updateRegistration(1, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvadex.dm.lib.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 turboTimerMinutes, 1 the model, 2
        // turboTimerText. Each handler marks its bit only for the all field id and otherwise
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel) object, fieldId);
            case 2 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.databinding.ObservableField<java.lang.Integer> Progress, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel ViewModel, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == com.ralvadex.dm.lib.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and clearing the bits in one locked step keeps changes that arrive during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String textGet = null;
        java.lang.Integer progress = null;
        int androidDatabindingViewDataBinderSafeUnboxProgressGet = 0;
        int capabilitiesMinTurboTimerDuration = 0;
        androidx.databinding.ObservableField<java.lang.String> text = null;
        com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel itemModel = this.itemModel;
        int capabilitiesMaxTurboTimerDuration = 0;
        androidx.databinding.ObservableField<java.lang.Integer> itemModelTurboTimerMinutes = null;
        DeviceCapabilitiesV1 itemModelCapabilities = null;
        java.lang.Integer capabilitiesMaxTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMaxTurboTimerDurationGet = null;
        java.lang.Integer capabilitiesMinTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMinTurboTimerDurationGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb = 0x8 | 0x2 | 0x1, so the range block reruns on full rebind, model change or a
            // minutes change, while a text change alone (0x4) skips it. Capabilities are not
            // observed, so a change inside them shows up only when one of these bits is next set.
            if ((dirtyFlags & 0xbL) != 0) {
                if (itemModel != null) {
                    // read itemModel.turboTimerMinutes
                    itemModelTurboTimerMinutes = itemModel.turboTimerMinutes;
                    // read itemModel.capabilities
                    itemModelCapabilities = itemModel.capabilities;
                }
                // Slot 0 moves to the current minutes field, or to none when the model is null.
                updateRegistration(0, itemModelTurboTimerMinutes);

                if (itemModelTurboTimerMinutes != null) {
                    // read itemModel.turboTimerMinutes.get()
                    progress = itemModelTurboTimerMinutes.get();
                }
                if (itemModelCapabilities != null) {
                    // read itemModel.capabilities.getMaxTurboTimerDuration()
                    capabilitiesMaxTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMaxTurboTimerDurationGet = itemModelCapabilities.getMaxTurboTimerDuration();
                    // read itemModel.capabilities.getMinTurboTimerDuration()
                    capabilitiesMinTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMinTurboTimerDurationGet = itemModelCapabilities.getMinTurboTimerDuration();
                }

                // safeUnbox turns a null Integer into 0, so a missing model, minutes value or
                // capabilities gives 0 for the affected values. Example: capabilities min 1, max
                // 10 and minutes 5 produce setSeekBarRange(mSeekBar, 1, 10, 5).
                androidDatabindingViewDataBinderSafeUnboxProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(progress);
                capabilitiesMaxTurboTimerDuration = androidx.databinding.ViewDataBinding.safeUnbox(capabilitiesMaxTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMaxTurboTimerDurationGet);
                capabilitiesMinTurboTimerDuration = androidx.databinding.ViewDataBinding.safeUnbox(capabilitiesMinTurboTimerDurationAndroidDatabindingViewDataBinderSafeUnboxCapabilitiesMinTurboTimerDurationGet);
            }
            // 0xe = 0x8 | 0x4 | 0x2, so the text is re-read on full rebind, model change or a text
            // change, but not when only the minutes change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (itemModel != null) {
                    // read itemModel.turboTimerText
                    text = itemModel.turboTimerText;
                }
                updateRegistration(2, text);

                if (text != null) {
                    // read itemModel.turboTimerText.get()
                    textGet = text.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model or no text field, textGet stays null and is passed on as is.
            com.ralvadex.dm.lib.commons.ui.BindingAdapters.setText(this.valueText, textGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.setSeekBarRange(this.mSeekBar, capabilitiesMinTurboTimerDuration, capabilitiesMaxTurboTimerDuration, androidDatabindingViewDataBinderSafeUnboxProgressGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Seek-bar listeners are attached only on a full rebind, not on each data change.
            com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter.bindSeekBar(this.mSeekBar, this.mCallback2, this.mCallback3);
        }
    }

    /**
     * Passes the live progress to onTurboTimerChanged with the fixed first argument 4; nothing
     * happens while no model is set.
     */
    @Override
    public final void onSeekProgress(int sourceId , SeekBar seekBar, int progress) {
        // itemModel.onTurboTimerChanged(4, progress)
        int utilItemModelOnTurboTimerChanged4 = 0;
        boolean itemModelJavaLangObjectNull = false;
        com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel itemModel = this.itemModel;

        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            utilItemModelOnTurboTimerChanged4 = progress;

            itemModel.onTurboTimerChanged(4, utilItemModelOnTurboTimerChanged4);
        }
    }

    /**
     * Passes completion to onTurboTimerMinutesChanged with the fixed first argument 4. The view
     * and fromUser arguments are not used, and nothing happens without a model.
     */
    @Override
    public final void onSeekChanged(int sourceId , View view, int completion, boolean fromUser) {
        // itemModel.onTurboTimerMinutesChanged(4, completion)
        int utilItemModelOnTurboTimerMinutesChanged4 = 0;
        boolean itemModelJavaLangObjectNull = false;
        com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel itemModel = this.itemModel;

        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            utilItemModelOnTurboTimerMinutesChanged4 = completion;

            itemModel.onTurboTimerMinutesChanged(4, utilItemModelOnTurboTimerMinutesChanged4);
        }
    }
}
