/*
 * Gives DayPickerFragment an injected DateRangeReportsViewModel as its RangePickerViewModel, along
 * with a menu resource id. createPresenter returns the field as it is, so it is null if injection
 * has not run.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.report.dealer.DateRangeReportsViewModel;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.ui.fragments.DayPickerFragment;

public class SettingsFragment extends DayPickerFragment {
    DateRangeReportsViewModel presenter;

    @Override
    protected Integer getMenuResId() {
        return StringRes.v5;
    }

    @Override
    protected RangePickerViewModel createPresenter() {
        return presenter;
    }
}
