/*
 * Shows a working hours screen backed by the support settings presenter. One stream feeds load
 * state into a data container, another opens a dialog listing working days, and load is called
 * only after both are subscribed. Submit asks the presenter to contact support, while both the
 * back and close buttons forward to the host activity's back handling. buildDaysMessage assembles
 * the dialog text with the injected date formatter, which must be set before the view is created.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.WorkingDay;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.SupportSettingsViewModel;

import java.util.List;

public class WorkingHoursFragment extends BaseFragment {
  SupportSettingsViewModel presenter;
  /**
   * Used only in buildDaysMessage, to format times and offsets.
   */
  DateTextFormatter formatter;

  private DataContainer dataContainer;
  private Button submitButton;
  private Button closeButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_working_hours, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    dataContainer = view.findViewById(ViewIds.data_container);
    submitButton = view.findViewById(ViewIds.submit_button);
    closeButton = view.findViewById(ViewIds.close_button);

    view.findViewById(ViewIds.back_button).setOnClickListener(this::onBackClicked);
    submitButton.setOnClickListener(this::onSubmitClicked);
    closeButton.setOnClickListener(this::onCloseClicked);

    // Subscribing before load means emissions caused by that load already reach showState and the
    // dialog.
    addDisposables(
        presenter.observeViewState().subscribe( this::showState),
        presenter.observeWorkingDays().subscribe( this::showWorkingDaysDialog)
    );

    presenter.load();
  }

  private void onBackClicked(View v) {
    getHostActivity().onBackPressed();
  }

  private void onSubmitClicked(View v) {
    submit();
  }

  /**
   * Behaves the same as the back button.
   */
  private void onCloseClicked(View v) {
    getHostActivity().onBackPressed();
  }

  protected void submit() {
    presenter.contactSupport();
  }

  protected void showState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * Each emission builds and shows a new dialog, so two lists in a row give two dialogs.
   */
  protected void showWorkingDaysDialog(List<WorkingDay> workingDays) {
    final ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
    builder.setIcon( getContext().getDrawable(DrawableRes.ic_working_hours));
    builder.setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.dialog_background));
    builder.setTitle(getContext().getString(StringRes.working_hours_title));
    builder.setBodyText(buildDaysMessage(workingDays));
    builder.setPositiveTextRes(StringRes.ok);
    builder.build().show();
  }

  /**
   * Starts with the header and a newline, then adds one formatted line for each day whose start
   * and end times are both set. For a day with start 9:00 and end 17:00, the format receives the
   * short day name, both times formatted by the injected formatter, and the start time's offset.
   */
  protected String buildDaysMessage(List<WorkingDay> workingDays) {
    final StringBuilder builder = new StringBuilder();
    builder.append(getContext().getString(StringRes.working_hours_header));
    builder.append('\n');
    for (WorkingDay day : workingDays) {
      // A day missing either time is skipped entirely, not shown in part.
      if (day.getStartTime() == null || day.getEndTime() == null) continue;
      builder.append(getContext().getString(StringRes.working_day_format,
          WorkScheduleFormatter.formatShortDayName(day.getDayOfWeek()),
          formatter.formatTime(day.getStartTime().toLocalTime()),
          formatter.formatTime(day.getEndTime().toLocalTime()),
          formatter.formatOffset(day.getStartTime().getOffset())
      ));
      builder.append('\n');
    }
    return builder.toString();
  }
}
