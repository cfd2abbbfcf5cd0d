/*
 * Shows a membership header whose image, title, subtitle and header button visibility come from
 * the presenter's membership state stream, delivered on the main thread. Which of the back icon
 * and the primary button is shown is decided once in onViewCreated, from the host activity's type.
 * The header button asks the presenter to show a permission request, the primary button asks it to
 * flush analytics, and the back icon forwards to the host's back handling.
 */
package com.ralvadex.dm.lib.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity;
import com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity;
import com.ralvadex.dm.lib.features.membership.presenter.VehicleMembershipPresenter;
import com.ralvadex.dm.lib.membership.status.detail.MembershipDetail;

import timber.log.Timber;

public class MembershipHeaderFragment extends BaseFragment {
  VehicleMembershipPresenter presenter;

  /**
   * Bound to the back_button view and wired to back handling.
   */
  private ImageView iconView;
  private Button primaryButton;
  private ImageView headerImage;
  private TextView titleView;
  private TextView subtitleView;
  /**
   * Bound to the header_button view; it is shown or hidden for each membership detail.
   */
  private Button closeButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_membership_header, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);

    iconView = view.findViewById(ViewIds.back_button);
    primaryButton = view.findViewById(ViewIds.primary_button);
    headerImage = view.findViewById(ViewIds.header_image);
    titleView = view.findViewById(ViewIds.title_text);
    subtitleView = view.findViewById(ViewIds.message_text);
    closeButton = view.findViewById(ViewIds.header_button);

    closeButton.setOnClickListener(this::onHeaderClicked);
    iconView.setOnClickListener(this::onBackClicked);
    primaryButton.setOnClickListener(this::onSecondaryClicked);

    // Runs before the subscription, so button visibility is set from the host type before any
    // header data is handled.
    updateButtons();

    // observeOn moves emissions to the main thread because showHeader writes to views; errors are
    // logged through Timber instead of reaching the view.
    addDisposables(
        presenter.observeMembershipState()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showHeader, Timber::e)
    );
  }

  private void onHeaderClicked(View v) {
    onHeaderAction();
  }

  private void onBackClicked(View v) {
    getHostActivity().onBackPressed();
  }

  private void onSecondaryClicked(View v) {
    presenter.flushAnalytics();
  }

  protected void showHeader(MembershipDetail detail) {
    // The value of getCount is passed as a drawable resource id.
    headerImage.setImageResource(detail.getCount());
    titleView.setText(detail.getLabel());
    subtitleView.setText(detail.getValue());

    // When isEnabled is false, the button is removed from the layout, not just hidden.
    closeButton.setVisibility(detail.isEnabled() ? View.VISIBLE : View.GONE);
  }

  protected void onHeaderAction() {
    presenter.showPermissionRequest();
  }

  // The notification screen shows the primary button instead of the icon;
  // elsewhere the icon is only shown inside the car settings screen.
  protected void updateButtons() {
    if (getHostActivity() instanceof MembershipStateNotificationActivity) {
      iconView.setVisibility(View.GONE);
      primaryButton.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      primaryButton.setVisibility(View.GONE);

      if (getHostActivity() instanceof CarSettingsActivity) {
        iconView.setImageResource(DrawableRes.ic_back);
      } else {
        iconView.setVisibility(View.GONE);
      }
    }
  }
}
