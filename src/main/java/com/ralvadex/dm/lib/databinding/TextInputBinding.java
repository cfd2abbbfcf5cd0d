package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.features.profile.edit.UserProfileViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {

    protected UserProfileViewModel profileViewModel;
    public final EditText inputField;
    public final TextInputLayout inputLayout;

    protected TextInputBinding(Object bindingComponent, View root, int localFieldCount
        , EditText inputField, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    public static TextInputBinding bind(View view) {
        // Uses the default binding component from DataBindingUtil, so most callers need to pass
        // only the view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextInputBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for layout id TEXT_INPUT on the given view and casts it, so the
        // view must have been inflated from that layout.
        return (TextInputBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.TEXT_INPUT);
    }

    public abstract void setProfileViewModel(UserProfileViewModel profileViewModel);
}
