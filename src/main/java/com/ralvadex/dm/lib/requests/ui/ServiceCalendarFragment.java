/*
 * Shows bookable time slots for a picked day in a grid whose column count the TimeSlotsPresenter
 * controls. onCreate registers the presenter and initializes it from the arguments. onViewCreated
 * binds the toolbar, the day picker and the list, asks for calendar permissions, and subscribes on
 * the main thread to the presenter's column, loading, state and retry streams. Picked dates and
 * slot taps go back to the presenter, and a retry signal opens a permission dialog whose buttons
 * reload or refresh.
 */
package com.ralvadex.dm.lib.requests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.calendar.horizontal.HorizontalDayPickerView;
import com.ralvadex.dm.lib.timeslots.adapters.SingleDayTimeSlotAdapter;
import com.ralvadex.dm.lib.timeslots.adapters.TimeSlotCellAdapter;
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.units.UnitSettings;

import com.afollestad.materialdialogs.DialogAction;

import org.threeten.bp.LocalDate;

public class ServiceCalendarFragment extends BaseFragment {
  private Toolbar toolbar;
  private HorizontalDayPickerView dayPicker;
  private RecyclerView recyclerView;
  private ProgressBar progressBar;
  private DataContainer dataContainer;
  ValueFormatter valueFormatter;
  UnitSettings unitSettings;
  private MultiTypeAdapter<Object> adapter;
  private GridLayoutManager layoutManager;
  /**
   * Injected by ServiceCalendarFragmentInjector before onCreate runs; every handler below depends
   * on it.
   */
  TimeSlotsPresenter presenter;

  /**
   * The toolbar's navigation icon asks the presenter to refresh rather than leaving the screen.
   */
  private void onBackClicked(View v) {
    presenter.refresh();
  }

  private void onDatePicked(LocalDate date) {
    presenter.loadTimeSlots(date);
  }

  /**
   * The Integer is unboxed for the comparison, so an equal count such as 2 against 2 is filtered
   * out and setSpanCount is not called again.
   */
  private boolean isColumnCountChanged(Integer columnCount) {
    return columnCount != layoutManager.getSpanCount();
  }

  /**
   * Any retry emission, whatever its value, opens the permission dialog.
   */
  private void onRetry(Object o) {
    showPermissionDialog();
  }

  /**
   * Positive dialog button: the time slots are reloaded.
   */
  private void onReloadRequested(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction action) {
    presenter.reloadTimeSlots();
  }

  /**
   * Negative (close) button: the presenter is refreshed instead of reloaded.
   */
  private void onRefreshRequested(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction action) {
    presenter.refresh();
  }

  protected void setupRecyclerView() {
    adapter = createAdapter();
    // The grid starts with a single column; the column-count stream later sets the real span
    // count.
    layoutManager = new GridLayoutManager(getContext(), 1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  protected void setupToolbar() {
    toolbar.setNavigationIcon(DrawableRes.ic_back);
    toolbar.setElevation(0);
    toolbar.setTitle(StringRes.service_calendar_title);
    toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
  }

  protected void setDataState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * The progress bar and the data container are mutually exclusive.
   */
  protected void setLoading(boolean isLoading) {
    dataContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  /**
   * The value is applied as the grid's span count, so 3, for example, puts three slot cells in
   * each row.
   */
  protected void setSelectedIndex(int position) {
    layoutManager.setSpanCount(position);
  }

  protected void showPermissionDialog() {
    ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
    builder.setIcon(getContext().getDrawable(DrawableRes.ic_calendar_permission));
    builder.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dialog_accent));
    builder.setTitle(getString(StringRes.calendar_permission_title));
    builder.setMessage(getString(StringRes.calendar_permission_message));
    builder.setPositiveTextRes(StringRes.calendar_permission_retry);
    builder.setNegativeTextRes(StringRes.close);
    builder.setPositiveCallback((dialog, action) -> onReloadRequested(dialog, action));
    builder.setNegativeCallback((dialog, action) -> onRefreshRequested(dialog, action));
    builder.show();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerPresenter(presenter);
    // Runs only on first creation; after a restore the presenter is not initialized again from the
    // arguments.
    if (savedInstanceState == null) presenter.initialize(getArguments());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_service_calendar, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = view.findViewById(ViewIds.toolbar);
    dayPicker = view.findViewById(ViewIds.day_picker);
    recyclerView = view.findViewById(ViewIds.time_slots_list);
    progressBar = view.findViewById(ViewIds.progress_bar);
    dataContainer = view.findViewById(ViewIds.data_container);
    // The views must be found before this setup. setupRecyclerView must also run before
    // adapter.setItems and the column subscription, because those use adapter and layoutManager.
    setupToolbar();
    dayPicker.setOnDatePickedListener(date -> onDatePicked(date));
    setupRecyclerView();
    // Only the permission prompt matters here. ignoreElements discards the grant results and an
    // error becomes false, so a denial or a failure changes nothing on this screen.
    addDisposables(new com.tbruyelle.rxpermissions2.RxPermissions(getHostActivity()).request(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)
      .onErrorReturn(error -> false)
      .ignoreElements()
      .subscribe(() -> {
      }, error -> timber.log.Timber.e(error)));
    // The adapter renders the presenter's items list.
    adapter.setItems(presenter.items);
    // Each stream is observed on the main thread because its handler touches views, and errors are
    // only logged. The title stream's values are passed to setDataState as load states.
    addDisposables(presenter.getColumnCountStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .filter(integer -> isColumnCountChanged(integer))
        .subscribe(this::setSelectedIndex, error -> timber.log.Timber.e(error)),
      presenter.getLoadingStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::setLoading, error -> timber.log.Timber.e(error)),
      presenter.getTitleStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::setDataState, error -> timber.log.Timber.e(error)),
      presenter.getRetryStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(o -> onRetry(o), error -> timber.log.Timber.e(error)));
  }

  @Override protected Integer getTitleRes() {
    return presenter.getTitleRes();
  }

  protected MultiTypeAdapter<Object> createAdapter() {
    MultiTypeAdapter<Object> multiTypeAdapter = new MultiTypeAdapter<>();
    // Both renderers report a tapped slot to presenter.onTimeSlotSelected; only the cell renderer
    // also receives the unit settings.
    multiTypeAdapter.registerRenderer(new TimeSlotCellAdapter(getContext(), valueFormatter, unitSettings, presenter::onTimeSlotSelected));
    multiTypeAdapter.registerRenderer(new SingleDayTimeSlotAdapter(getContext(), valueFormatter, presenter::onTimeSlotSelected));
    return multiTypeAdapter;
  }
}
