/*
 * Abstract binding with no view fields. It only declares a protected HistoryItemDetailViewModel
 * slot and passes its constructor arguments to ViewDataBinding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;

public abstract class ItemBinding2 extends ViewDataBinding {

    protected HistoryItemDetailViewModel viewModel;

    protected ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
