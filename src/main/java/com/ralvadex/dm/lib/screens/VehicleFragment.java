/*
 * Shows a vehicle's membership screen: it binds the views, fills two lists once from the
 * presenter's features and items, and subscribes to seven presenter streams, each observed on the
 * main thread and feeding one show method. View state goes to the data container, prolongation to
 * the loading view, expiry to the action area, messages to the title, status to the status label,
 * the selected vehicle to the vehicle card, and refresh events to an error dialog. Subscriptions
 * are made once in onViewCreated, while the presenter is started in onResume and disposed in
 * onPause. VehicleFragmentInjector fills the three injected fields.
 */
package com.ralvadex.dm.lib.screens;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.membership.adapter.FeatureSelectionAdapter;
import com.ralvadex.dm.lib.membership.adapter.MembershipStatusAdapter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPresenter;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.membership.status.MembershipStatusMapper;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;

public class VehicleFragment extends BaseFragment {
  /**
   * Holds the CurrencyFormatter; its only use here is being passed to MembershipStatusAdapter in
   * setupSecondList.
   */
  CurrencyFormatter navigationKey;

  /**
   * Holds the DateTextFormatter, passed alongside navigationKey to MembershipStatusAdapter.
   */
  DateTextFormatter injectable;

  /**
   * Started in onResume and disposed in onPause, so it runs only while the fragment is resumed.
   */
  MembershipPresenter viewModel;

  private Button firstButton;

  private Button secondButton;

  private View loadingView;

  private TextView titleView;

  private TextView modelView;

  private TextView detailsView;

  private TextView statusView;

  private ImageView vehicleImage;

  private ImageView stateIcon;

  private View actionContainer;

  private RecyclerView firstList;

  private RecyclerView secondList;

  private MultiTypeAdapter firstAdapter;

  private MultiTypeAdapter secondAdapter;

  private DataContainer dataContainer;

  private void onBackClick(View view) {
    getHostActivity().onBackPressed();
  }

  /**
   * Both buttons make the same presenter call; the second can also be hidden by
   * showActionVisibility.
   */
  private void onFirstButtonClick(View view) {
    viewModel.scheduleRefresh();
  }

  private void onSecondButtonClick(View view) {
    viewModel.scheduleRefresh();
  }

  /**
   * Driven by the prolongation stream; the ternary unboxes the Boolean, so the stream must emit
   * non-null values.
   */
  protected void showLoading(Boolean show) {
    loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  protected void showTitle(String title) {
    titleView.setText(title);
  }

  /**
   * The mapper supplies both resource ids: a string for the label and a color for the text.
   */
  protected void showStatus(MembershipStatusMapper status) {
    statusView.setText(status.getStatusLabelRes());
    statusView.setTextColor(getResources().getColor(status.getStatusColorRes()));
  }

  /**
   * The vehicle must have a model, since its name is read without a check.
   */
  protected void showVehicle(UserVehicle vehicle) {
    modelView.setText(vehicle.getModel().getName());
    detailsView.setText(UserVehicleMapper.getVehicleNumber(vehicle));
    String imageUrl = UserVehicleMapper.getVehicleImageUrl(vehicle);
    Drawable placeholder = getContext().getDrawable(DrawableRes.vehicle_placeholder);
    // With no image URL the placeholder is set directly; otherwise ImageLoader loads the URL and
    // is given the placeholder as well.
    if (imageUrl != null) {
      ImageLoader.displayTransformed(vehicleImage, imageUrl, placeholder);
    } else {
      vehicleImage.setImageDrawable(placeholder);
    }
    // The state icon is hidden only for NOT_CONNECTED; every other state shows the icon its
    // getIconRes names.
    if (vehicle.getState() == UserVehicleState.NOT_CONNECTED) {
      stateIcon.setVisibility(View.GONE);
    } else {
      stateIcon.setVisibility(View.VISIBLE);
      Drawable stateIconDrawable = getContext().getDrawable(vehicle.getState().getIconRes());
      stateIcon.setImageDrawable(stateIconDrawable);
    }
  }

  protected void showDataState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * Items are read from getFeatures once, at view creation; two renderers are registered, one for
   * context items and one for feature selection.
   */
  protected void setupFirstList() {
    firstAdapter = new MultiTypeAdapter();
    firstAdapter.setItems(viewModel.getFeatures());
    firstAdapter.registerRenderer(new ContextItemDelegate(getContext()));
    firstAdapter.registerRenderer(new FeatureSelectionAdapter(getContext()));
    firstList.setLayoutManager(new LinearLayoutManager(getContext()));
    firstList.setAdapter(firstAdapter);
  }

  /**
   * Follows the pattern of setupFirstList with getItems, but its second renderer needs both
   * injected formatters, so injection must happen before this call.
   */
  protected void setupSecondList() {
    secondAdapter = new MultiTypeAdapter();
    secondAdapter.setItems(viewModel.getItems());
    secondAdapter.registerRenderer(new ContextItemDelegate(getContext()));
    secondAdapter.registerRenderer(new MembershipStatusAdapter(getContext(), navigationKey, injectable));
    secondList.setLayoutManager(new LinearLayoutManager(getContext()));
    secondList.setAdapter(secondAdapter);
  }

  /**
   * The emitted event is not read; the context check skips the dialog when the fragment is no
   * longer attached. The dialog has an icon, a background, a title and one button, with no body
   * text.
   */
  public void showError(Object object) {
    final Context context = getContext();
    if (context != null) {
      ButtonDialog.Builder builder = new ButtonDialog.Builder(context);
      builder.setIcon(context.getDrawable(DrawableRes.error_dialog_icon));
      builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(context, ColorIds.error_dialog_background));
      builder.setTitle(getString(StringRes.error_dialog_title));
      builder.setPositiveTextRes(StringRes.error_dialog_button);
      builder.show();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_vehicle, container, false);
  }

  /**
   * Only the presenter stops here; the stream subscriptions from onViewCreated stay in place
   * across pause and resume.
   */
  @Override public void onPause() {
    super.onPause();
    viewModel.dispose();
  }

  @Override public void onResume() {
    super.onResume();
    viewModel.start();
  }

  /**
   * Views are looked up before setupFirstList, setupSecondList and the listeners, all of which use
   * them.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(viewModel);
    dataContainer = view.findViewById(ViewIds.data_container);
    titleView = view.findViewById(ViewIds.title);
    statusView = view.findViewById(ViewIds.status);
    vehicleImage = view.findViewById(ViewIds.vehicle_image);
    stateIcon = view.findViewById(ViewIds.state_icon);
    modelView = view.findViewById(ViewIds.model);
    detailsView = view.findViewById(ViewIds.details);
    firstList = view.findViewById(ViewIds.first_list);
    secondList = view.findViewById(ViewIds.second_list);
    loadingView = view.findViewById(ViewIds.loading);
    firstButton = view.findViewById(ViewIds.first_button);
    secondButton = view.findViewById(ViewIds.second_button);
    actionContainer = view.findViewById(ViewIds.action_container);
    // The container starts EMPTY and keeps that state until the view-state stream emits.
    dataContainer.setDataState(LoadState.EMPTY);
    setupFirstList();
    setupSecondList();
    view.findViewById(ViewIds.back_button).setOnClickListener(v -> onBackClick(v));
    firstButton.setOnClickListener(v -> onFirstButtonClick(v));
    secondButton.setOnClickListener(v -> onSecondButtonClick(v));
    // Every stream is observed on the main thread; errors go to the static logger.
    addDisposables(viewModel.getViewState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(state -> showDataState(state), throwable -> ((timber.log.Timber) null).e(throwable)), viewModel.getProlongation().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(show -> showLoading(show), error -> ((timber.log.Timber) null).e(error)), viewModel.getExpired().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(show -> showActionVisibility(show), error -> ((timber.log.Timber) null).e(error)), viewModel.getMessages().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(title -> showTitle(title), error -> ((timber.log.Timber) null).e(error)), viewModel.getStatus().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(status -> showStatus(status), error -> ((timber.log.Timber) null).e(error)), viewModel.getSelectedVehicle().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(vehicle -> showVehicle(vehicle), error -> ((timber.log.Timber) null).e(error)), viewModel.getRefreshEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> showError(event), error -> ((timber.log.Timber) null).e(error)));
  }

  /**
   * Fed by the expiry stream; the second button and the action container always share the same
   * visibility.
   */
  protected void showActionVisibility(Boolean visible) {
    secondButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    actionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
