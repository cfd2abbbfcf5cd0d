/*
 * Abstract binding base for a currency amount input layout that holds a CreditCalculatorPresenter
 * as its view model; subclasses pass the label and input views through the constructor.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.widget.CurrencyEditText;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CurrencyInputBinding extends ViewDataBinding {

    protected CreditCalculatorPresenter viewModel;


    protected CurrencyInputBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout amountLabel, CurrencyEditText amountInput) {
        super(bindingComponent, root, localFieldCount);
    }
}
