/*
 * Binds a seek-bar setting row to a DeviceSettingsViewModel: the model's punchAlertLabel becomes
 * the message text and its punchAlertLevel becomes the seek bar value within bounds 0 and 4.
 * Setters and observable callbacks mark dirty bits, and executeBindings clears them under the lock
 * and refreshes only the affected views. The two seek bar listeners are created once in the
 * constructor and wrap this binding. This binding forwards progress to the model with a fixed
 * first argument of 3.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.callbacks.SeekBarChangeHandler;
import com.ralvadex.dm.lib.binding.callbacks.SeekBarProgressHandler;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarProgressListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarStopTrackingListener;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SettingSeekBar;
import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsPresenter;

public class SettingSeekBarBinding extends MessageBinding implements SeekBarChangeHandler.SeekChangeHandler, SeekBarProgressHandler.SeekProgressHandler  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds;
    static {
        // description_view has no expressions, so it is mapped straight to slot 3 and passed to
        // the parent as its second TextView.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.description_view, 3);
    }
    // views
    private final SettingLayout mboundView0;
    private final SettingSeekBar mboundView2;
    // listeners
    private final SeekBarStopTrackingListener mCallback2;
    private final SeekBarProgressListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;
    public SettingSeekBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private SettingSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 for the label, 1 for the level and 2 for the view
        // model.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.messageView.setTag(null);
        this.mboundView0 = (SettingLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SettingSeekBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listeners are built after the views are assigned and before invalidateAll, so the
        // first bind pass can attach them.
        mCallback2 = new SeekBarChangeHandler(this, 2);
        mCallback1 = new SeekBarProgressHandler(this, 1);
        invalidateAll();
    }

    /**
     * Sets the variable value.
     * @param id variable Id
     * @param variable variable value
     * @return true if the value is set, false if variable Id didn't match.
     */
    @Override
    public boolean setVariable(int id , Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == id) {
            // A value that isn't a DeviceSettingsViewModel throws ClassCastException from the
            // cast.
            setViewModel((DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DeviceSettingsViewModel ViewModel) {
        // Registering the model as field 2 replaces the listener on any previous model, so
        // whole-object notifications then set 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so bits set during the pass survive until
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPunchAlertLevelInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPunchAlertLevel = null;
        java.lang.Integer viewModelPunchAlertLevelGet = null;
        DeviceSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelPunchAlertLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPunchAlertLabel_viewModel_punchAlertLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe means the level changed, the model changed, or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.punchAlertLevel
                        viewModelPunchAlertLevel = viewModel.punchAlertLevel;
                    }
                    // Registering on every pass keeps the listener on the current model's field,
                    // or on none when the model is null.
                    updateRegistration(1, viewModelPunchAlertLevel);


                    // A missing model, field or value leaves the Integer null, and safeUnbox turns
                    // null into 0, so the bar is then given 0.
                    if (viewModelPunchAlertLevel != null) {
                        // read viewModel.punchAlertLevel.get()
                        viewModelPunchAlertLevelGet = viewModelPunchAlertLevel.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.punchAlertLevel.get())
                    viewModelPunchAlertLevelInt0 = ViewDataBinding.safeUnbox(viewModelPunchAlertLevelGet);
            }
            // 0xd means the label changed, the model changed, or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.punchAlertLabel
                        viewModelPunchAlertLabel_viewModel_punchAlertLabel = viewModel.punchAlertLabel;
                    }
                    updateRegistration(0, viewModelPunchAlertLabel_viewModel_punchAlertLabel);



                    if (viewModelPunchAlertLabel_viewModel_punchAlertLabel != null) {
                        // read viewModel.punchAlertLabel.get()
                        viewModelPunchAlertLabel = viewModelPunchAlertLabel_viewModel_punchAlertLabel.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindText(this.messageView, viewModelPunchAlertLabel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The bounds 0 and 4 are constants, so only the level varies from pass to pass.
            VehicleSettingsPresenter.setSeekBarRange(this.mboundView2, 0, 4, viewModelPunchAlertLevelInt0);
        }
        // The listeners don't change, so they are attached only on a full invalidate, which the
        // constructor requests.
        if ((dirtyFlags & 0x8L) != 0) {

            VehicleSettingsPresenter.bindSeekBar(this.mboundView2, this.mCallback1, this.mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onSeekChanged(int id, View view, int progress, boolean fromUser) {
        // localize variables for thread safety
        // viewModel
        DeviceSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null model makes this a no-op. Otherwise the progress goes to onPunchAlertChanged with
        // the constant first argument 3, and the handler id is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPunchAlertChanged(3, progress);
        }
    }
    @Override
    public final void onSeekProgress(int id, SeekBar seekBar, int progress) {
        // localize variables for thread safety
        // viewModel
        DeviceSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null model makes this a no-op. Otherwise the progress goes to setSpeedLimit with the
        // constant first argument 3, and the handler id is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setSpeedLimit(3, progress);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x8, which every guarded branch in executeBindings
                // includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the ids passed to updateRegistration to their handlers; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onValueChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onViewModelChanged((DeviceSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPunchAlertLabel, int fieldId) {

        // Only whole-object notifications (_all) mark the label dirty; a notification for any
        // other property id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPunchAlertLevel, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(DeviceSettingsViewModel ViewModel, int fieldId) {

        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
