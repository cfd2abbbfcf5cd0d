/*
 * Shows a working hours screen: it registers the injected support-hours presenter, starts its load
 * and reacts to two streams. One stream feeds the load state into a data container, and the other
 * opens a dialog listing working days. The submit button asks the presenter to contact support,
 * and the back button forwards to the host activity's back handling. buildDaysMessage builds the
 * dialog body with the injected date formatter, so both the presenter and the formatter must be
 * injected before the view is created.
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
import com.ralvadex.dm.lib.features.membership.presenter.SupportHoursViewModel;

import java.util.List;

public class DealerHoursFragment extends BaseFragment {
  SupportHoursViewModel presenter;
  /**
   * Formats each day's times and zone offset for the dialog text.
   */
  DateTextFormatter formatter;

  private DataContainer dataContainer;
  private Button submitButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_dealer_hours, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    dataContainer = view.findViewById(ViewIds.data_container);
    submitButton = view.findViewById(ViewIds.contact_button);

    view.findViewById(ViewIds.back_button).setOnClickListener(this::onCloseClicked);
    submitButton.setOnClickListener(this::onSubmitClicked);

    // Loading starts before the streams below are subscribed.
    presenter.load();

    // Both subscriptions are handed to the base class to hold.
    addDisposables(
        presenter.observeViewState().subscribe(this::showState),
        presenter.observeWorkingDays().subscribe(this::showWorkingDaysDialog)
    );
  }

  private void onCloseClicked(View v) {
    getHostActivity().onBackPressed();
  }
  private void onSubmitClicked(View v) {
    submit();
  }

  protected void showState(LoadState state) {
    dataContainer.setDataState(state);
  }

  protected void submit() {
    presenter.contactSupport();
  }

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
   * Produces a header line, then one line for each day that has both a start and an end time, each
   * line ending in a newline. For three days where one lacks an end time, the text holds the
   * header and two day lines. An empty list gives only the header and its newline.
   */
  protected String buildDaysMessage(List<WorkingDay> workingDays) {
    final StringBuilder builder = new StringBuilder();
    builder.append(getContext().getString(StringRes.working_hours_header));
    builder.append('\n');
    for (WorkingDay day : workingDays) {
      if (day.getStartTime() == null || day.getEndTime() == null) continue;
      // The zone offset shown comes from the start time only; the end time contributes just its
      // local time.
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

  @Override protected Integer getMenuResId() {
    return StringRes.dealer_hours_title;
  }
}
