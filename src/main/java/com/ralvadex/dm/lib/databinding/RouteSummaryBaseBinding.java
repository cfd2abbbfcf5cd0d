package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;

/**
 * Base binding of the history card's title block (layout layout_history_card_title).
 */
public abstract class RouteSummaryBaseBinding extends ViewDataBinding {

    protected HistoryItemDetailViewModel viewModel;

    protected RouteSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRoute(HistoryItemDetailViewModel route);
}
