/*
 * Shows a dealer bottom sheet over a map and switches the loading, message, empty and list views
 * from presenter state. onViewCreated resolves a DealerListBase presenter by a key taken from
 * saved state or arguments. It registers that presenter and the injected DealerLocationPresenter,
 * then binds the views and subscribes to the presenters' streams on the main thread. The location
 * presenter's sheet-visibility stream drives setSheetExpanded, and the sheet callback adjusts the
 * map padding and resets the location when the sheet hides.
 */
package com.ralvadex.dm.lib.requests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerLocationPresenter;
import com.ralvadex.dm.lib.presenters.DealerListBase;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.maps.MapContainerView;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DealerDetailsFragment extends BaseFragment {
  private BottomSheetBehavior bottomSheet;
  private MapContainerView mapView;
  private TextView messageView;
  private RecyclerView recyclerView;
  private ProgressBar progressBar;
  private View loadingContainer;
  private View listContainer;
  private View emptyContainer;
  ResourceProvider resourceProvider;
  ValueFormatter valueFormatter;
  DateTextFormatter dateTextFormatter;
  DealerLocationPresenter locationPresenter;
  protected DealerListBase presenter;
  /**
   * Keeps the map's bottom padding in step with the sheet's position as it slides.
   */
  BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
      // NaN offsets are skipped, so the last padding stays in place.
      if (!Float.isNaN(slideOffset)) {
        // The sheet reports offsets from -1 (hidden) to 1 (expanded), so this maps to 0..484: for
        // example 0 gives 242 and 0.5 gives 363.
        int offset = (int) ((slideOffset + 1) * 242);
        mapView.setPadding(0, 0, 0, DisplayUtils2.dpToPx(bottomSheet.getContext(), offset));
      }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      // 5 is the hidden state
      if (newState == 5) locationPresenter.resetLocation();
    }
  };

  /**
   * Only the presenter's location is reset here; this handler does not hide the sheet directly.
   */
  private void onCloseClicked(View v) {
    locationPresenter.resetLocation();
  }

  private void setSheetExpanded(boolean expanded) {
    // 3 is the expanded state, 5 the hidden one
    bottomSheet.setState(expanded ? 3 : 5);
    // Hiding also reaches onStateChanged once the sheet settles in the hidden state, so
    // resetLocation may run twice for one hide.
    if (!expanded) locationPresenter.resetLocation();
  }

  /**
   * The message and the list are mutually exclusive, so exactly one of them is visible.
   */
  protected void showMessage(boolean visible) {
    messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  protected void showLoading(boolean isLoading) {
    loadingContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  /**
   * True shows the empty container and hides the list container, and false does the reverse.
   */
  protected void showContent(boolean isEmpty) {
    emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    listContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_dealer_details, container, false);
  }

  @Override public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // Saved state takes precedence over arguments; with neither, the presenter lookup below is
    // made with a null name.
    String diKey = null;
    if (savedInstanceState != null) diKey = savedInstanceState.getString("di_key");
    else if (getArguments() != null) diKey = getArguments().getString("di_key");
    // The presenter must be assigned here, because the subscriptions and createSource below all
    // read it.
    presenter = getScope().getInstance(DealerListBase.class, diKey);
    registerPresenter(presenter);
    registerPresenter(locationPresenter);
    // Loads from the arguments even when the fragment is restored from saved state.
    presenter.onLoad(getArguments());

    View closeButton = rootView.findViewById(ViewIds.btn_close);
    closeButton.setOnClickListener(v -> onCloseClicked(v));

    ImageView imageView = rootView.findViewById(ViewIds.dealer_image);
    TextView titleView = rootView.findViewById(ViewIds.dealer_title);
    TextView descriptionView = rootView.findViewById(ViewIds.dealer_description);
    TextView distanceView = rootView.findViewById(ViewIds.dealer_distance);
    ImageView statusView = rootView.findViewById(ViewIds.dealer_status);
    LinearLayout schedulesView = rootView.findViewById(ViewIds.dealer_schedules);
    TextView actionView = rootView.findViewById(ViewIds.dealer_action);
    emptyContainer = rootView.findViewById(ViewIds.empty_container);
    loadingContainer = rootView.findViewById(ViewIds.loading_container);
    listContainer = rootView.findViewById(ViewIds.list_container);
    progressBar = rootView.findViewById(ViewIds.progress_bar);
    recyclerView = rootView.findViewById(ViewIds.recycler_view);
    messageView = rootView.findViewById(ViewIds.message_view);
    bottomSheet = BottomSheetBehavior.from(rootView.findViewById(ViewIds.bottom_sheet));
    // The sheet starts hidden. The callback is added afterwards, so it never sees this first
    // change, and the change does not reset the location.
    bottomSheet.setState(5);
    bottomSheet.addBottomSheetCallback(bottomSheetCallback);
    mapView = rootView.findViewById(ViewIds.map_view);
    // The listener is set before initialize, so it is in place when the map finishes initializing.
    mapView.setOnMapInitializedListener(locationPresenter);
    mapView.initialize(getChildFragmentManager(), resourceProvider);
    // Each stream is observed on the main thread because its handler touches views; errors are
    // only logged, and every subscription is handed to addDisposables. The sheet-visibility stream
    // drops its first value, so the hidden state set above holds until a later value arrives.
    addDisposables(DataBindingRx.fromObservableBoolean(presenter.getLoadingState()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showLoading, error -> timber.log.Timber.e(error)), DataBindingRx.fromObservableBoolean(presenter.getMessageState()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showMessage, error -> timber.log.Timber.e(error)), DataBindingRx.fromObservableBoolean(presenter.getEmptyState()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(this::showContent, error -> timber.log.Timber.e(error)), locationPresenter.getSheetVisibility().skip(1L)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(this::setSheetExpanded, error -> timber.log.Timber.e(error)));
    // Runs last, after recyclerView has been found, so the source can attach to it.
    presenter.createSource().apply(getContext(), recyclerView);
  }
}
