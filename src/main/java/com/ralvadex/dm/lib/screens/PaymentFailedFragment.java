/*
 * Drives the payment-failed screen: once the view is inflated it wires the back, contact-support
 * and retry buttons to the injected MembershipPaymentPresenter, subscribes to the presenter's view
 * state and working-days streams, and then asks it to refresh app info. Each working-days emission
 * opens a dialog whose body is built by formatWorkingDays with the injected DateTextFormatter.
 * PaymentFailedFragmentInjector sets both injected fields before the view exists, and
 * onViewCreated relies on that.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvitec.sdk.model.WorkingDay;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPaymentPresenter;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;

import java.util.List;

public class PaymentFailedFragment extends BaseFragment {
  /**
   * Package-private so PaymentFailedFragmentInjector can assign it; onViewCreated uses it at once,
   * so it must be injected before the view is created.
   */
  MembershipPaymentPresenter viewModel;

  /**
   * Read only in formatWorkingDays, for the start and end times and the offset.
   */
  DateTextFormatter dateFormatter;

  private Button contactSupportButton;

  private Button retryButton;

  private DataContainer dataContainer;

  private void onBackClick(View view) {
    getHostActivity().onBackPressed();
  }

  private void onContactSupportClick(View view) {
    contactSupport();
  }

  private void onRetryClick(View view) {
    retryPayment();
  }

  /**
   * Receives each view-state emission; dataContainer is looked up in onViewCreated before the
   * subscription is made, so it is set by the time any state arrives.
   */
  protected void showDataState(LoadState state) {
    dataContainer.setDataState(state);
  }

  protected void contactSupport() {
    viewModel.contactSupport();
  }

  protected void retryPayment() {
    viewModel.startPayment();
  }

  /**
   * A new dialog is built for every emission of the working-days stream; an empty list still opens
   * it, with only the header line as its body.
   */
  protected void showWorkingDays(List<WorkingDay> workingDays) {
    ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
    builder.setIcon(getContext().getDrawable(DrawableRes.working_days_dialog_icon));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.working_days_dialog_background));
    builder.setTitle(getContext().getString(StringRes.working_days_dialog_title));
    String formattedDays = formatWorkingDays(workingDays);
    builder.setBodyText(formattedDays);
    builder.setPositiveTextRes(StringRes.working_days_dialog_button);
    builder.build().show();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_payment_failed, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered before the buttons and streams are bound to it.
    registerPresenter(viewModel);
    dataContainer = view.findViewById(ViewIds.data_container);
    contactSupportButton = view.findViewById(ViewIds.close_button);
    retryButton = view.findViewById(ViewIds.edit_button);
    view.findViewById(ViewIds.back_button).setOnClickListener(v -> onBackClick(v));
    // The button with the close_button id asks for support and the one with the edit_button id
    // retries the payment, as their texts say.
    contactSupportButton.setOnClickListener(v -> onContactSupportClick(v));
    retryButton.setOnClickListener(v -> onRetryClick(v));
    addDisposables(viewModel.getViewState().subscribe(s -> showDataState(s)), viewModel.getWorkingDays().subscribe(w -> showWorkingDays(w)));
    // Runs only after both subscriptions are in place.
    viewModel.refreshAppInfo();
  }

  @Override protected Integer getMenuResId() {
    return StringRes.working_hours_title;
  }

  // One header line, then one line per working day: day, start, end and offset.
  protected String formatWorkingDays(List<WorkingDay> workingDays) {
    StringBuilder builder = new StringBuilder();
    builder.append(getContext().getString(StringRes.working_days_header));
    builder.append('\n');
    for (WorkingDay workingDay : workingDays) {
      // A day lacking either time is skipped, so three days where one has a null end time give the
      // header plus two lines.
      if (workingDay.getStartTime() == null || workingDay.getEndTime() == null) continue;
      String dayOfWeek = WorkScheduleFormatter.formatShortDayName(workingDay.getDayOfWeek());
      String startTime = dateFormatter.formatTime(workingDay.getStartTime().toLocalTime());
      String endTime = dateFormatter.formatTime(workingDay.getEndTime().toLocalTime());
      // The offset comes from the start time alone; any offset on the end time is not shown.
      String offset = dateFormatter.formatOffset(workingDay.getStartTime().getOffset());
      builder.append(getContext().getString(StringRes.working_day_line, dayOfWeek, startTime, endTime, offset));
      builder.append('\n');
    }
    // Every line, the last one included, ends with a newline.
    return builder.toString();
  }
}
