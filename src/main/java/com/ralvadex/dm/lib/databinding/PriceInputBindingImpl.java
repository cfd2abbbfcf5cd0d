package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.CurrencyEditText;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;

/**
 * Binds the credit amount screen (fragment_price_input) to its CreditCalculatorPresenter: the
 * duration row shows the chosen duration and opens the duration picker (onDurationClicked); the
 * amount field and its label are driven by PriceInputFragment itself. The row follows every
 * property change of the presenter.
 */
public class PriceInputBindingImpl extends CurrencyInputBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.price_input_layout, 1);
        sViewsWithIds.put(ViewIds.price_input, 2);
        sViewsWithIds.put(ViewIds.duration_text, 3);
    }

    private final TextView durationText;
    private long dirtyFlags = -1L;

    public PriceInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PriceInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextInputLayout) bindings[1], (CurrencyEditText) bindings[2]);
        ((View) bindings[0]).setTag(null);
        durationText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BindingVariables.viewModel) {
            return false;
        }
        viewModel = (CreditCalculatorPresenter) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        CreditCalculatorPresenter presenter = viewModel;
        updateRegistration(0, presenter);
        durationText.setText(presenter != null ? presenter.getDurationText() : null);
        durationText.setOnClickListener(presenter != null ? v -> presenter.onDurationClicked() : null);
    }
}
