/*
 * Shows two readiness indicators and an action button for the ownership check, each driven by a
 * ProofOfOwnershipViewModel stream. onViewCreated binds the widgets and subscribes to the access,
 * owner, eligibility and error streams on the main thread, and onStart calls resume so the view
 * model loads status each time the fragment starts. Clicks are passed back to the view model:
 * close calls closeScreen and the action button calls checkOwnership. Errors are shown as a
 * contact dialog built from the ErrorState.
 */
package com.ralvadex.dm.lib.ownership.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel;
import com.ralvadex.dm.lib.scheduled.EmailDialogs;
import com.ralvadex.dm.lib.features.errors.ErrorState;

public class ProofOfOwnershipFragment2 extends BaseFragment {

  Boolean fromCarConnection;

  ProofOfOwnershipViewModel viewModel;

  private ImageView statusImage;
  private ImageView secondaryStatusImage;
  private ProgressBar progressBar;
  private ProgressBar secondaryProgressBar;
  private Button actionButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_proof_of_ownership, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Lifecycle runs onViewCreated before onStart, so the streams are already subscribed when this
    // load begins.
    viewModel.resume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    registerPresenter(viewModel);

    statusImage = view.findViewById(ViewIds.status_image);
    secondaryStatusImage = view.findViewById(ViewIds.secondary_status_image);
    progressBar = view.findViewById(ViewIds.status_progress);
    secondaryProgressBar = view.findViewById(ViewIds.secondary_status_progress);
    actionButton = view.findViewById(ViewIds.check_button);

    view.findViewById(ViewIds.close_button).setOnClickListener(clicked -> onCloseClick(clicked));
    actionButton.setOnClickListener(clicked -> onActionClick(clicked));

    // The handlers touch views, so each stream is moved to the main thread first. Access drives
    // the primary image and owner drives the secondary one.
    addDisposables(
        viewModel.getAccess().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((this::updateStatusImage)),
        viewModel.getOwner().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateSecondaryStatusImage),
        viewModel.getEligibility().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateButtonVisibility),
        viewModel.getErrors().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((this::showErrorDialog))
    );
  }

  @Override
  protected Integer getMenuResId() {
    if (fromCarConnection) {
      return StringRes.proof_of_ownership_title_from_car;
    }
    return StringRes.proof_of_ownership_title;
  }

  private void onCloseClick(View clicked) {
    closeScreen();
  }

  private void onActionClick(View clicked) {
    startOwnershipFlow();
  }

  /**
   * A dialog is built and shown for each ErrorState emitted. The view model's error subject
   * replays its last value, so a fresh subscription shows the latest error again.
   */
  protected void showErrorDialog(ErrorState errorState) {
    EmailDialogs.createContactDialog(getContext(), errorState).show();
  }

  protected void closeScreen() {
    viewModel.closeScreen();
  }

  protected void startOwnershipFlow() {
    viewModel.checkOwnership();
  }

  /**
   * LOADING shows only the spinner. READY and ERROR show the image with the matching drawable and
   * hide the spinner. Any other value leaves the views unchanged.
   */
  protected void updateStatusImage(LoadState state) {
    if (state == LoadState.LOADING) {
      statusImage.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
    } else if (state == LoadState.READY) {
      statusImage.setVisibility(View.VISIBLE);
      statusImage.setImageResource(DrawableRes.ic_status_ready);
      progressBar.setVisibility(View.GONE);
    } else if (state == LoadState.ERROR) {
      statusImage.setVisibility(View.VISIBLE);
      statusImage.setImageResource(DrawableRes.ic_status_error);
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Same mapping as updateStatusImage, applied to the secondary image and spinner.
   */
  protected void updateSecondaryStatusImage(LoadState state) {
    if (state == LoadState.LOADING) {
      secondaryStatusImage.setVisibility(View.GONE);
      secondaryProgressBar.setVisibility(View.VISIBLE);
    } else if (state == LoadState.READY) {
      secondaryStatusImage.setVisibility(View.VISIBLE);
      secondaryStatusImage.setImageResource(DrawableRes.ic_status_ready);
      secondaryProgressBar.setVisibility(View.GONE);
    } else if (state == LoadState.ERROR) {
      secondaryStatusImage.setVisibility(View.VISIBLE);
      secondaryStatusImage.setImageResource(DrawableRes.ic_status_error);
      secondaryProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * The button is hidden only for LOADING. Under the view model's eligibility mapping, that means
   * it appears once readiness is non-empty and connected.
   */
  protected void updateButtonVisibility(LoadState state) {
    if (state == LoadState.LOADING) {
      actionButton.setVisibility(View.GONE);
    } else {
      actionButton.setVisibility(View.VISIBLE);
    }
  }
}
