/*
 * Shows one action button whose click asks the injected membership presenter to check membership.
 * The presenter must be injected before the view is created, because onViewCreated registers it
 * and both the button and isCancelable call it directly.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipViewModel;

public class ActionFragment extends BaseFragment {
  /**
   * Package-private so the injector in this package can assign it; it stays null until injection
   * runs.
   */
  MembershipViewModel presenter;

  private Button actionButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_action, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    actionButton = view.findViewById(ViewIds.action_button);
    // Clicks go through onActionClicked to performAction, so the click behaviour can be changed in
    // one place.
    actionButton.setOnClickListener(this::onActionClicked);

  }

  // Hands the back navigation to the presenter and marks it as handled.
  @Override public boolean isCancelable() {
    presenter.onContinue();
    return true;
  }

  private void onActionClicked(View v) {
    performAction();
  }


  private void performAction() {
    presenter.checkMembership();
  }

  @Override protected Integer getMenuResId() {
    return StringRes.action_title;
  }
}
