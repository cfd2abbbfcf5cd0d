package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.callbacks.SeekBarChangeListener;
import com.ralvadex.dm.lib.binding.callbacks.SeekBarProgressCallback;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarProgressListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarStopTrackingListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SettingSeekBar;
import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter;

public class SeekBarSettingBinding extends SettingLineBinding implements SeekBarChangeListener.SeekBarChangeHandler, SeekBarProgressCallback.SeekProgressHandler  {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEWS_WITH_IDS;

    static {
        EMPTY_INCLUDES = null;
        // Maps the view with id SETTING_VALUE to index 3, the second TextView passed to the parent
        // constructor.
        EMPTY_VIEWS_WITH_IDS = new SparseIntArray();
        EMPTY_VIEWS_WITH_IDS.put(ViewIds.SETTING_VALUE, 3);
    }

    /**
     * Flags: 0x1 is speedLimit, 0x2 the model, 0x4 isConnected read as min, 0x8 hasPendingRequests
     * read as max, 0x10 speedLimitLabel and 0x20 a full invalidation.
     */
    private long pendingFlags = -1L;
    private final SettingLayout settingLayout;
    private final SettingSeekBar seekBar;
    private final SeekBarStopTrackingListener seekBarProgressListener;
    private final SeekBarProgressListener seekBarTouchListener;

    public SeekBarSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, EMPTY_INCLUDES, EMPTY_VIEWS_WITH_IDS));
    }
    private SeekBarSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[1], (TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.settingLayout = (SettingLayout) bindings[0];
        this.settingLayout.setTag(null);
        this.seekBar = (SettingSeekBar) bindings[2];
        this.seekBar.setTag(null);
        setRootTag(root);
        // Both listeners are assigned before invalidateAll, so the pass run with flag 0x20 has
        // them to install.
        this.seekBarProgressListener = new SeekBarChangeListener(this, 2);
        this.seekBarTouchListener = new SeekBarProgressCallback(this, 1);
        invalidateAll();
    }
    private boolean onMaxChanged(ObservableInt Max, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinChanged(ObservableInt Min, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingsChanged(DeviceSettingsViewModel settings, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(ObservableField<Integer> Value, int fieldId) {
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
        switch (localFieldId) {
            case 0 :
                return onValueChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onSettingsChanged((DeviceSettingsViewModel) object, fieldId);
            case 2 :
                return onMinChanged((ObservableInt) object, fieldId);
            case 3 :
                return onMaxChanged((ObservableInt) object, fieldId);
            case 4 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
                pendingFlags = 0x20L;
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
        DeviceSettingsViewModel settings = viewModel;
        // min and title keep these defaults whenever their branches are skipped, and the setters
        // that use them run only under the same masks.
        int min = 0;
        String title = null;
        int max;
        int value;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x2f joins value, min and max with the model and invalidation flags, so a change to
            // any one of the three re-reads all three and resets the whole range. For example,
            // speedLimit firing gives 0x1, which passes 0x2f but not 0x32 or 0x20, so only
            // setSeekBarRange runs.
            if ((dirtyFlags & 0x2fL) != 0) {
                ObservableField<Integer> valueData;
                ObservableInt minData;
                ObservableInt maxData;
                if (settings != null) {
                    valueData = settings.speedLimit;
                    minData = settings.isConnected;
                    maxData = settings.hasPendingRequests;
                } else {
                    valueData = null;
                    minData = null;
                    maxData = null;
                }
                updateRegistration(0, valueData);
                updateRegistration(2, minData);
                updateRegistration(3, maxData);
                Integer valueBoxed = (valueData != null) ? valueData.get() : null;
                // Absent observables read as 0.
                min = (minData != null) ? minData.get() : 0;
                max = (maxData != null) ? maxData.get() : 0;
                // safeUnbox turns a null speedLimit value into 0, so the range call always
                // receives a primitive.
                value = ViewDataBinding.safeUnbox(valueBoxed);
            } else {
                max = 0;
                value = 0;
            }
            // 0x32 is the label, model and invalidation flags; a title left null because the label
            // field is absent is still passed on to setText.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> titleData;
                if (settings != null) {
                    titleData = settings.speedLimitLabel;
                } else {
                    titleData = null;
                }
                updateRegistration(4, titleData);
                if (titleData != null) {
                    title = titleData.get();
                }
            }
        } else {
            value = 0;
            max = 0;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            VehicleSettingsPresenter.setSeekBarRange(this.seekBar, min, max, value);
        }
        // Listeners are installed only on a full invalidation, not on each value change.
        if ((dirtyFlags & 0x20L) != 0) {
            VehicleSettingsPresenter.bindSeekBar(this.seekBar, this.seekBarTouchListener, this.seekBarProgressListener);
        }
    }

    @Override
    public final void onSeekChanged(int viewId, View view, int value, boolean isUser) {
        // Reads the field once into a local so that the null check and the call use the same
        // model; with no model set, the change is dropped.
        DeviceSettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.onPunchAlertChanged(2, value);
        }
    }

    @Override
    public final void onSeekProgress(int viewId, SeekBar seekBar, int progress) {
        // Same pattern: progress reaches setSpeedLimit only when a model is set.
        DeviceSettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.setSpeedLimit(2, progress);
        }
    }

    @Override
    public void setViewModel(DeviceSettingsViewModel ViewModel) {
        // Observing the model as field 1 makes its own property changes mark 0x2, which reloads
        // the value, the range and the title.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }
}
