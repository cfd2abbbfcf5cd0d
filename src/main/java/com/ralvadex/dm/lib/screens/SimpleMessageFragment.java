/*
 * Shows a message built from a tier value that the payment-status presenter streams, and asks that
 * presenter to refresh payment data each time the fragment starts. The subscription is made in
 * onViewCreated, which Android runs before onStart, so it is in place before the first refresh.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.features.membership.presenter.PaymentStatusViewModel;

public class SimpleMessageFragment extends BaseFragment {
  PaymentStatusViewModel presenter;

  private TextView messageView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_simple_message, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every start, including returns from the background, not only the first.
    presenter.refreshPayment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    messageView = view.findViewById(ViewIds.message_text);

    view.findViewById(ViewIds.back_button).setOnClickListener(this::onCloseClicked);

    addDisposables(
        presenter.observeMessage().subscribe( this::showMessage)
    );
  }

  private void onCloseClicked(View v) {
    getHostActivity().onBackPressed();
  }

  private void showMessage(String tier) {
    setMessageText(tier);
  }

  protected void setMessageText(String tier) {
    // The tier is inserted into the message_format string resource as its format argument.
    messageView.setText(getString(StringRes.message_format, tier));
  }

  @Override protected Integer getMenuResId() {
    return StringRes.simple_message_title;
  }
}
