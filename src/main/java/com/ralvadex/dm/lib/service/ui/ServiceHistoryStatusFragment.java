/*
 * Date-range screen built on DayPickerFragment. The injected paged view model acts as its
 * presenter, and each range it emits is written as text on the action button, on the main thread.
 */
package com.ralvadex.dm.lib.service.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.DayPickerFragment;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.PagedServiceHistoryViewModel;

public class ServiceHistoryStatusFragment
    extends DayPickerFragment {

  PagedServiceHistoryViewModel viewModel;
  DateTextFormatter formatter;

  private Button actionButton;

  /**
   * Returns the injected field, so it depends on the injector having already set viewModel.
   */
  @Override protected RangePickerViewModel createPresenter() {
    return viewModel;
  }

  @Override protected Integer getMenuResId() {
    return StringRes.service_history_period_screen_name;
  }

  /**
   * Both ends show "start — end" without years, a single end shows just that date, and an open
   * range shows the service_history_period_any string.
   */
  @SuppressLint("SetTextI18n") protected void renderPriceRange(DateRange dayRange) {
    if (dayRange.start != null && dayRange.end != null) {
      actionButton.setText(formatter.formatDateWithoutYear(dayRange.start)
          + " — "
          + formatter.formatDateWithoutYear(dayRange.end));
    } else if (dayRange.start != null) {
      actionButton.setText(formatter.formatDateWithoutYear(dayRange.start));
    } else if (dayRange.end != null) {
      actionButton.setText(formatter.formatDateWithoutYear(dayRange.end));
    } else {
      actionButton.setText(getString(StringRes.service_history_period_any));
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The button is looked up before subscribing, because renderPriceRange writes to it on every
    // emission.
    actionButton = view.findViewById(ViewIds.action_button);

    addDisposables(viewModel.rangeStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::renderPriceRange, timber.log.Timber::e));
  }
}
