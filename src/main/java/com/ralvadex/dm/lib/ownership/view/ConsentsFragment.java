/*
 * Displays a consent message and an action button driven by ConsentsViewModel. After the view is
 * built it registers the view model, asks it to publish the current consent state, then binds the
 * text and button-visibility streams. A click asks the view model to load consents, and the
 * fromCarConnection flag picks the title.
 */
package com.ralvadex.dm.lib.ownership.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ownership.viewmodel.ConsentsViewModel;

/**
 * Shows a consents message and checks whether the consents screen has to be opened.
 */
public class ConsentsFragment extends BaseFragment {

  /**
   * Both fields are set by ConsentsFragmentInjector after construction, so they are null until
   * injection runs; getMenuResId unboxes fromCarConnection and throws if it is still null.
   */
  ConsentsViewModel viewModel;
  Boolean fromCarConnection;

  private TextView messageText;
  private Button actionButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_consents, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    registerPresenter(viewModel);

    // This runs before subscribing, and the view model's subjects replay their latest value, so
    // the subscriptions below still receive the message and visibility published here.
    viewModel.refreshConsentState();

    messageText = view.findViewById(ViewIds.message_text);
    actionButton = view.findViewById(ViewIds.action_button);

    actionButton.setOnClickListener(clicked -> onActionClick(clicked));

    addDisposables(
        viewModel.getConsentText().subscribe((message -> onMessageChanged(message))),
        viewModel.getConsentStatus().subscribe(visible -> onVisibilityChanged(visible))
    );
  }

  @Override
  protected Integer getMenuResId() {
    if (fromCarConnection) {
      return StringRes.consents_title_from_car;
    }
    return StringRes.consents_title;
  }

  private void onActionClick(View clicked) {
    requestConsents();
  }

  private void onMessageChanged(String message) {
    setMessageText(message);
  }

  private void onVisibilityChanged(Boolean visible) {
    setButtonVisible(visible);
  }

  /**
   * GONE rather than INVISIBLE, so a hidden button also frees its layout space.
   */
  protected void setButtonVisible(boolean visible) {
    actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  protected void setMessageText(String message) {
    messageText.setText(message);
  }

  protected void requestConsents() {
    viewModel.loadConsents();
  }
}
