/*
 * Drives the history period picker. It mirrors the shared history filter's dates into the range
 * selection, bounds the days that can be picked, and turns the current range into a title string.
 * When a range is confirmed, it writes that range back to the filter editor and navigates back.
 * The constructor subscribes to editor.getFilter(), so each filter emission calls selectRange, and
 * confirmRange closes the loop through editor.setDateRange.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.period;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.utils.optional.Optionals;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Observable;

import org.threeten.bp.LocalDate;

public class HistoryFilterPresenter extends RangePickerViewModel {

  private final HistoryFilterEditor editor;
  private final Navigator navigator;
  private final Analytics analytics;
  private final DateTextFormatter dateFormatter;
  private final UserVehicleStore vehicleStore;

  HistoryFilterPresenter(BaseActivity activity,
      UserSessionManager sessionManager,
      HistoryFilterEditor editor,
      Navigator navigator,
      Analytics analytics,
      UserVehicleStore vehicleStore,
      DateTextFormatter dateFormatter) {

    super(activity, sessionManager, navigator);
    this.editor = editor;
    this.navigator = navigator;
    this.analytics = analytics;
    this.dateFormatter = dateFormatter;
    this.vehicleStore = vehicleStore;

    // Subscribed in the constructor, so the selection follows the filter from the moment the
    // presenter exists; the disposable is passed to the base class through addDisposable.
    addDisposable(
        editor.getFilter()
            .subscribe(this::applyFilter));
  }

  @Override public LocalDate getMinDate() {
    return LocalDate.now();
  }

  /**
   * Reads the selected vehicle synchronously with blockingGet, which waits on the calling thread,
   * unwraps the optional, and converts the vehicle's purchase date to the user's local date.
   */
  @Override public LocalDate getMaxDate() {
    return DateTimeUtilsKt.toUserLocalDate(
        ((UserVehicle) vehicleStore.fetchSelection()
            .map(Optionals::unwrap)
            .blockingGet()).getPurchaseDate());
  }

  @Override public RangeDirection getDirection() {
    return RangeDirection.FROM_END_TO_START;
  }

  private void applyFilter(HistoryFilter filter) {
    selectRange(filter.getDateFrom(), filter.getDateTill());
  }

  private String buildTitle(DateRange selectedRange) {
    // A range with neither end set yields the no-period text, while a range with only one end set
    // still goes to formatDateRange.
    if (selectedRange.startDate == null && selectedRange.endDate == null) {
      return getContext().getString(StringRes.history_filter_no_period);
    }
    return dateFormatter
        .formatDateRange(getContext(), selectedRange.startDate, selectedRange.endDate);
  }

  /**
   * Records the analytics event, stores the selected start and end in the editor, and then leaves
   * the screen.
   */
  @Override public void confirmRange() {
    analytics.track(StringRes.analytics_history_filter_period_applied);
    editor.setDateRange(getStartDate(), getEndDate());
    navigator.goBack();
  }

  /**
   * Each range emitted by rangeStream is mapped to a title by buildTitle, which reads strings from
   * the context; both subscription and delivery happen on the Android main thread.
   */
  public Observable<String> observeTitle() {
    return rangeStream()
        .map(this::buildTitle)
        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
