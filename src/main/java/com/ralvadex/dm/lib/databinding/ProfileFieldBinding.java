/*
 * Two-way binds an EditText to the nameField of a UserProfileViewModel. The view model is watched
 * in slot 0 and its nameField in slot 1; a change to either, or a full refresh, rereads the field
 * and writes it into the text box. In the other direction the inverse listener, attached on a full
 * refresh, copies each edit back into nameField, which then notifies slot 1 and causes a rebind.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.profile.edit.UserProfileViewModel;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileFieldBinding extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the TextInputLayout is found by id, in slot 2; the root and the EditText are found by
     * tag in slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.textInputLayout, 2);
    }
    // Writes the edited text back into profileViewModel.text
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's text at the moment of the edit; if there is no view model or its
            // nameField is null, the edit is not stored anywhere.
            String text = TextViewBindingAdapter.getTextString(ProfileFieldBinding.this.inputField);
            UserProfileViewModel profileViewModel = ProfileFieldBinding.this.profileViewModel;
            if (profileViewModel != null) {
                ObservableField<String> profileViewModelText = profileViewModel.nameField;
                if (profileViewModelText != null) {
                    profileViewModelText.set(text);
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 view model, 0x2 nameField and 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ProfileFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the view model and its nameField.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (TextInputLayout) bindings[2]
            );
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setProfileViewModel((UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileViewModel(UserProfileViewModel ProfileViewModel) {
        // Moves slot 0's listener to the new view model, so the previous one no longer marks this
        // binding dirty.
        updateRegistration(0, ProfileViewModel);
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileItem((UserProfileViewModel) object, fieldId);
            case 1 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileItem(UserProfileViewModel ProfileItem, int fieldId) {
        // Only a whole-object (_all) notification sets the bit; notifications for single property
        // ids return false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        String TextGet = null;
        UserProfileViewModel ProfileItem = this.profileViewModel;
        ObservableField<String> Text = null;


        // 0x7 covers all three bits, so any change rereads nameField; re-registering slot 1 each
        // pass follows the field of the view model now bound, and null stops watching it.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Item.text
                Text = (ProfileItem != null) ? ProfileItem.nameField : null;
                updateRegistration(1, Text);
                // read Item.text.get()
                TextGet = (Text != null) ? Text.get() : null;
        }

                if ((dirtyFlags & 0x7L) != 0) {
                        // The text here may be the inverse listener's own write-back; the
                        // library's setText leaves the view untouched when the text is unchanged,
                        // which keeps the cursor and ends the round trip.
                        TextViewBindingAdapter.setText(this.inputField, TextGet);
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    // The watcher is installed only on a full refresh, not on each data change;
                    // the three nulls leave the before, on and after change hooks unset, so only
                    // the inverse listener is called.
                    TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, editTextListener);
                }
    }
}
