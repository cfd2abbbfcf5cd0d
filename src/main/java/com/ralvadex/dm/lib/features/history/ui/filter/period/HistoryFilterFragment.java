/*
 * Shows the history period picker as a day-picker screen whose selection logic lives in the
 * injected presenter, and keeps a title button in step with the chosen range. The injector sets
 * the presenter before createPresenter hands it to the base fragment. onViewCreated then
 * subscribes to the presenter's title stream, and each selection change scrolls the vertical
 * picker to the month of the start day.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.period;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.calendar.vertical.VerticalDayPickerView;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.ui.fragments.DayPickerFragment;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;

import timber.log.Timber;

public class HistoryFilterFragment extends DayPickerFragment {

  /**
   * Assigned by HistoryFilterFragmentInjector, so it stays null until injection has run.
   */
  HistoryFilterPresenter filterPresenter;

  private VerticalDayPickerView dayPicker;
  private Button titleView;

  @Override protected RangePickerViewModel createPresenter() {
    return filterPresenter;
  }

  @Override protected void onSelectionChanged(DateRange range) {
    super.onSelectionChanged(range);

    View root = getView();
    // The picker is looked up on the first change that arrives once the view exists, and is then
    // cached.
    if (dayPicker == null && root != null) {
      dayPicker = root.findViewById(ViewIds.day_picker);
    }

    // A range with no start date leaves the scroll position as it is.
    if (dayPicker != null && range.startDate != null) {
      dayPicker.scrollToDay(range.startDate.getYear(), range.startDate.getMonthValue());
    }
  }

  @Override protected Integer getMenuResId() {
    return StringRes.history_filter_period_title;
  }

  protected void showTitle(String title) {
    titleView.setText(title);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    titleView = view.findViewById(ViewIds.period_button);

    // Errors from the title stream are only logged through Timber.e and are not shown to the user.
    addDisposables(
        filterPresenter.observeTitle()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showTitle, Timber::e)
    );
  }
}
