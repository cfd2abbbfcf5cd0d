/*
 * Binds a SearchViewModel to a LinearLayout with one TextInputEditText, in both directions.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind, and
 * executeBindings later applies the work those bits select. Bit 1 means the observed text field
 * changed, bit 2 means the view model changed, and bit 4 means everything is invalid. The view
 * model's min length, error resource and hint go to the input, and its search text field is pushed
 * into the input. A text watcher installed on full invalidation writes typed text back into that
 * same field.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.commons.ui.binding.KotlinBindingAdapters;
import com.ralvadex.dm.lib.rx.callbacks.SearchViewModel;
import com.google.android.material.textfield.TextInputEditText;

public class FragmentEdittextAndSaveBindingImpl extends FragmentEdittextAndSaveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextInputEditText input;
    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    public FragmentEdittextAndSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns two slots: the container in slot 0
        // and the input in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentEdittextAndSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the view model's text field and 1 for the view model
        // itself.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.input = (TextInputEditText) bindings[1];
        this.input.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first executeBindings pass applies every binding, including the text
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a callback since the last pass, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 4 alone already makes every mask in
            // executeBindings match.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in executeBindings for the text field
        // and 1 in setViewModel for the view model.
        switch (localFieldId) {
            case 0:
                return onChangeText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(androidx.databinding.ObservableField<String> Text, int fieldId) {
        // Reacts only to a whole-object change notification; a change reported for one specific
        // property id is ignored and returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(SearchViewModel ViewModel) {
        // Moves the observer in slot 1 to the new view model, so change notifications from the
        // previous one stop marking this binding dirty.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textAndroidDatabindingObservableFieldsObservableField = null;
        String viewModelGetHint = null;
        SearchViewModel viewModel = this.viewModel;
        int viewModelGetMinLength = 0;
        int viewModelGetErrorRes = 0;
        androidx.databinding.ObservableField<String> text = null;
        // Mask 7 takes any of bits 1, 2 or 4, so the text is re-read whether the field, the view
        // model or everything changed.
        if ((dirtyFlags & 7L) != 0) {

            // Mask 6 limits the view-model getters to a view-model change or full invalidation;
            // with a null view model the defaults 0, 0 and null are applied instead.
            if (((dirtyFlags & 6L) != 0) && (viewModel != null)) {
                viewModelGetMinLength = viewModel.getMinLength();
                viewModelGetErrorRes = viewModel.getErrorRes();
                viewModelGetHint = viewModel.getHint();
            }
            // the text field is observed as local field 0
            {
                androidx.databinding.ObservableField<String> viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.searchTextField();
                }
                // Re-registers slot 0 on every text pass. A new view model therefore moves
                // observation to its own text field, and a null view model registers null.
                updateRegistration(0, viewModelText);
                text = viewModelText;
            }
            if (text != null) {
                textAndroidDatabindingObservableFieldsObservableField = text.get();
            }
        }
        // Example: when only the text field changes the flags are 1, so 1 & 6 is 0 and min length,
        // max length and hint are left as they are.
        if ((dirtyFlags & 6L) != 0) {
            KotlinBindingAdapters.setMinLength(this.input, viewModelGetMinLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.input, viewModelGetErrorRes);
            this.input.setHint(viewModelGetHint);
        }
        // A null field or null view model passes null text here.
        if ((dirtyFlags & 7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, textAndroidDatabindingObservableFieldsObservableField);
        }
        // Only bit 4 installs the watcher, so it is set once after invalidateAll and not re-added
        // on every view-model change.
        if ((dirtyFlags & 4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textandroidTextAttrChanged);
        }
    }

    // writes the edited text back into the view model's text field
    private androidx.databinding.InverseBindingListener
    textandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits the input. The new text goes into the view model's text
            // field, which then marks bit 1 through onChangeText.
            String inputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            SearchViewModel viewModel1 = viewModel;
            // Does nothing when no view model or no text field is present, so edits made before
            // binding are not stored anywhere.
            if (viewModel1 != null) {
                androidx.databinding.ObservableField<String> viewModelText1 = viewModel1.searchTextField();
                if (viewModelText1 != null) {
                    viewModelText1.set(inputGetTextString);
                }
            }
        }
    };
}
