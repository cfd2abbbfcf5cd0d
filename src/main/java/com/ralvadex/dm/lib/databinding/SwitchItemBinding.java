/*
 * Binds a FilterViewModel to a filter row made of a label, a switch, two image views whose
 * drawables follow the saved and pinned states, and two clickable option rows. setViewModel
 * registers the model and sets its dirty bit. Property changes reported by the model arrive
 * through onFieldChange, which sets one bit per property, and executeBindings reads only the
 * properties whose bits are set. Input flows back through callbacks: the switch's listener calls
 * onItemChecked, and the two click callbacks call onRun with position 2 or 3 to set or clear the
 * favourite flag.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.commons.ui.BindingAdapters;
import com.ralvadex.dm.lib.presenters.FilterViewModel;

/**
 * Implements both handler interfaces, so the PositionRunnable and CheckedChangeListener objects
 * built in the constructor call back into this binding with their fixed position or id.
 */
public class SwitchItemBinding extends ImageBinding implements com.ralvadex.dm.lib.callbacks.PositionRunnable.PositionHandler, com.ralvadex.dm.lib.callbacks.CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout layoutTop;
    private final android.widget.TextView labelText;
    private final android.widget.Switch toggleSwitch;
    private final android.widget.LinearLayout layoutRow;
    private final android.widget.LinearLayout layoutOption;
    private final android.widget.ImageView iconImage;
    private final android.widget.LinearLayout layoutExtra;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false, so the caller
        // knows this layout has no such variable.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemChecked(int position, CompoundButton view, boolean isChecked) {
        FilterViewModel model = this.model;

        boolean modelJavaLangObjectNull = false;

        // model != null
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.updateSelection(isChecked);
        }
    }
    public void setViewModel(FilterViewModel ViewModel) {
        // Registering the model as local field 0 routes its property notifications to
        // onChangeViewModel and drops any earlier model's registration. Bit 0 then makes every
        // model-dependent branch of executeBindings run.
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a notification that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStatusMessage = null;
        java.lang.Boolean modelPinnedState = null;
        boolean pinnedState = false;
        boolean modelSelected = false;
        android.graphics.drawable.Drawable modelSavedStateLoadDrawableModelSavedStateDrawableDrawableModelSavedStateLoadDrawableModelSavedStateDrawable = null;
        androidx.databinding.ObservableBoolean modelLoadingFlag = null;
        java.lang.Boolean modelSavedState = null;
        boolean savedState = false;
        boolean modelLoadingFlagAndroidDatabindingObservableBooleanFalse = false;
        FilterViewModel model = this.model;
        android.graphics.drawable.Drawable modelPinnedStateLoadDrawableModelPinnedStateDrawableDrawableModelPinnedStateAndroidGraphicsDrawableDrawableLoadDrawableModelPinnedStateAndroidGraphicsDrawableDrawable = null;
        boolean modelFilterActive = false;

        // 0x3f spans all six tracked bits. Each inner mask is bit 0 (model) plus bit 5 (full
        // rebind) plus the one property bit it reads; for example, 0x29 = 0x01 | 0x08 | 0x20 for
        // savedState.
        if ((dirtyFlags & 0x3fL) != 0) {
            if((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    // read model.savedState
                    modelSavedState = model.getSavedState();
                }


                // read safeUnbox(model.savedState)
                savedState = ViewDataBinding.safeUnbox(modelSavedState);
                if(savedState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }


                // read safeUnbox(model.savedState) ? @drawable/ic_status_saved : @drawable/ic_action_add
                modelSavedStateLoadDrawableModelSavedStateDrawableDrawableModelSavedStateLoadDrawableModelSavedStateDrawable = savedState
                    ? AppCompatResources.getDrawable(this.iconImage.getContext(), DrawableRes.ic_status_saved)
                    : AppCompatResources.getDrawable(this.iconImage.getContext(), DrawableRes.ic_action_add);
            }
            if((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.statusMessage
                        modelStatusMessage = model.getStatusMessage();
                    }
            }
            // Uses the same rule as savedState, but for pinnedState (bit 4), and the drawable goes
            // to the inherited imageView instead of iconImage.
            if((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.pinnedState
                        modelPinnedState = model.getPinnedState();
                    }


                    // read safeUnbox(model.pinnedState)
                    pinnedState = ViewDataBinding.safeUnbox(modelPinnedState);
                    if(pinnedState) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }


                    // read safeUnbox(model.pinnedState) ? @drawable/ic_status_saved : @drawable/ic_action_add
                    modelPinnedStateLoadDrawableModelPinnedStateDrawableDrawableModelPinnedStateAndroidGraphicsDrawableDrawableLoadDrawableModelPinnedStateAndroidGraphicsDrawableDrawable = pinnedState
                        ? AppCompatResources.getDrawable(this.imageView.getContext(), DrawableRes.ic_status_saved)
                        : AppCompatResources.getDrawable(this.imageView.getContext(), DrawableRes.ic_action_add);
            }
            // Bit 1 comes from the loading flag itself. Re-registering local field 1 here makes
            // the binding follow whatever ObservableBoolean the current model returns, and a null
            // model or flag leaves the value false.
            if ((dirtyFlags & 0x23L) != 0) {


                    if (model != null) {
                        // read model.loadingFlag
                        modelLoadingFlag = model.getLoadingFlag();
                    }
                    updateRegistration(1, modelLoadingFlag);


                    if (modelLoadingFlag != null) {
                        // read model.loadingFlag.get()
                        modelLoadingFlagAndroidDatabindingObservableBooleanFalse = modelLoadingFlag.get();
                    }
            }
            // selected and filterActive have no bit of their own, so they are re-read only when
            // bit 0 or bit 5 is set; onChangeViewModel returns false for any separate notification
            // about them.
            if ((dirtyFlags & 0x21L) != 0) {



                    if (model != null) {
                        // read model.selected
                        modelSelected = model.isSelected();
                        // read model.filterActive
                        modelFilterActive = model.isFilterActive();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, modelPinnedStateLoadDrawableModelPinnedStateDrawableDrawableModelPinnedStateAndroidGraphicsDrawableDrawableLoadDrawableModelPinnedStateAndroidGraphicsDrawableDrawable);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The label takes the status message as is, so a null model or a null message reaches
            // setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelStatusMessage);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The one loading flag drives both the switch's checked state and the value passed to
            // setVisible for layoutRow.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, modelLoadingFlagAndroidDatabindingObservableBooleanFalse);
            BindingAdapters.setVisible(this.layoutRow, modelLoadingFlagAndroidDatabindingObservableBooleanFalse);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees. The null InverseBindingListener means the switch's state is not written back
        // to loadingFlag; changes go out only through onItemChecked.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, mCheckedChangeListener, (androidx.databinding.InverseBindingListener) null);
            // Clicks on layoutOption run mSetCallback (position 2), and clicks on layoutExtra run
            // mClearCallback (position 3).
            BindingAdapters.setOnClick(this.layoutOption, mSetCallback);
            BindingAdapters.setOnClick(this.layoutExtra, mClearCallback);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The visibility of both option rows depends on model getters, so with no model both
            // receive false.
            BindingAdapters.setVisible(this.layoutOption, modelSelected);
            BindingAdapters.setVisible(this.layoutExtra, modelFilterActive);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, modelSavedStateLoadDrawableModelSavedStateDrawableDrawableModelSavedStateLoadDrawableModelSavedStateDrawable);
        }
    }
    // callback impls
    @Override public final void onRun(int position) {
        boolean index_0AndroidDatabindingObservableBooleanAndroidDatabindingObservableBooleanTrue = position == 2;
        boolean index_1AndroidDatabindingObservableBooleanAndroidDatabindingObservableBooleanFalse = position == 3;
        FilterViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;
        if(index_0AndroidDatabindingObservableBooleanAndroidDatabindingObservableBooleanTrue) {
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setFavourite(true);
            }
        }
        else {
            if(index_1AndroidDatabindingObservableBooleanAndroidDatabindingObservableBooleanFalse) {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.setFavourite(false);
                }
            }
        }
    }
    // dirty flag; bit 0: model, 1: loadingFlag, 2: statusMessage, 3: savedState, 4: pinnedState, 5: full rebind
    private long mDirtyFlags = -1;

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
        synchronized(this) {
                // Bit 5 alone triggers a full pass, because every mask tested in executeBindings
                // contains 0x20; it is also the only bit that attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the updateRegistration ids: 0 is the model and 1 its loading flag.
        // Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FilterViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model notifications to bits. BindingVariables.all marks the whole model (bit 0), while
     * statusMessage, savedState and pinnedState each mark only their own bit; a savedState change,
     * for example, reruns just the 0x29 branch and redraws iconImage. Any other id returns false.
     */
    private boolean onChangeViewModel(FilterViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.statusMessage) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.savedState) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.pinnedState) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only an all notification from the loading flag sets bit 1, which updates the switch and
        // layoutRow through the 0x23 branch.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two registration slots, model and loading flag. Slot 7 is cast to
        // ImageView and handed to ImageBinding as imageView.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            );
        this.imageView.setTag(null);
        this.layoutTop = (android.widget.LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.toggleSwitch = (android.widget.Switch) bindings[2];
        this.toggleSwitch.setTag(null);
        this.layoutRow = (android.widget.LinearLayout) bindings[3];
        this.layoutRow.setTag(null);
        this.layoutOption = (android.widget.LinearLayout) bindings[4];
        this.layoutOption.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[5];
        this.iconImage.setTag(null);
        this.layoutExtra = (android.widget.LinearLayout) bindings[6];
        this.layoutExtra.setTag(null);
        setRootTag(root);
        // listeners
        mClearCallback = new com.ralvadex.dm.lib.callbacks.PositionRunnable(this, 3);
        mSetCallback = new com.ralvadex.dm.lib.callbacks.PositionRunnable(this, 2);
        mCheckedChangeListener = new com.ralvadex.dm.lib.callbacks.CheckedChangeListener(this, 1);
        invalidateAll();
    }
    /**
     * Final, and assigned only in the constructor, so the same callback instances stay attached
     * across rebinds.
     */
    private final java.lang.Runnable mClearCallback;
    private final java.lang.Runnable mSetCallback;
}
