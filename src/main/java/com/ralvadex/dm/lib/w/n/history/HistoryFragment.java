/*
 * Shows the vehicle's movement history as a paged, pull-to-refresh list driven by an injected
 * HistoryPresenter. onViewCreated wires the toolbar menu and navigation, registers one renderer
 * per row kind on a MultiTypeAdapter, hands the adapter the presenter's history list, and forwards
 * refresh and scroll events to reload and loadNextPage. It then subscribes to the presenter's
 * vehicle-icon, loading and filter streams to restyle the toolbar, drive the refresh spinner and
 * swap the filter icon, and calls subscribeAll last. HistoryFragmentInjector must set presenter
 * and dateFormatter before the view is created.
 */
package com.ralvadex.dm.lib.w.n.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.base.adapters.paging.PagingScrollListener;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.ObservableBinder;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.telematics.ui.TrackingStatusAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.parking.ParkingAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.route.RouteAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.timestamp.TimestampAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.towing.TowingAdapter;

/**
 * Allows to view history of car movement.
 */
public class HistoryFragment extends BaseFragment2 {
  /**
   * Injected by HistoryFragmentInjector; createScope binds HistoryPresenter as a singleton in this
   * fragment's scope, so lookups there share this instance and its list.
   */
  HistoryPresenter presenter;
  DateTextFormatter dateFormatter;
  /**
   * Set in onViewCreated from the toolbar's menuSettings item, so updateMenuIcon works only after
   * the view exists.
   */
  private MenuItem menuItem;
  private Toolbar toolbar;

  /**
   * Returns true only for menuSettings, telling the toolbar the click was handled; any other item
   * returns false.
   */
  private boolean onMenuItemClicked(MenuItem item) {
    if (item.getItemId() == R.id.menuSettings) {
      presenter.openSettings();
      return true;
    }

    return false;
  }

  private void onNavigationClicked(View view) {
    // The cast holds because this listener is installed only when the host activity is a
    // MainScreenActivity.
    MainScreenActivity activity = (MainScreenActivity) getBaseActivity();
    activity.openDrawer();
  }

  private void onTelematicsToggled(CompoundButton button, boolean checked) {
    presenter.startLocationTracking();
  }

  private void onRefresh() {
    presenter.reload();
  }

  /**
   * enable comes from getConnectionChanges, which is true when the current filter has filters, so
   * the active icon marks a filtered list.
   */
  protected void updateMenuIcon(boolean enable) {
    menuItem.setIcon(enable ? R.drawable.ic_filter_active : R.drawable.ic_filter);
  }

  /**
   * Restyles the toolbar for the given icon; it receives each value of getStateStream, first the
   * placeholder and then the selected vehicle's icon.
   */
  void showSnackbar(VehicleIcon state) {
    ToolbarStyler.style(toolbar, state);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_history, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);
    toolbar = (Toolbar) view.findViewById(R.id.fragmentHistoryToolbar);
    SwipeRefreshLayout swipeLayout = view.findViewById(R.id.fragmentHistorySwipeRefreshLayout);
    RecyclerView recyclerView = view.findViewById(R.id.fragmentHistoryListView);
    BaseActivity activity = getBaseActivity();
    MultiTypeAdapter sectionAdapter = new MultiTypeAdapter();
    toolbar.inflateMenu(R.menu.menu_history);
    toolbar.setTitle(R.string.title_history);
    toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);
    if (getBaseActivity() instanceof MainScreenActivity) {
      toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }
    menuItem = toolbar.getMenu().findItem(R.id.menuSettings);
    // Renderers are registered only when an activity is attached; the towing, route and parking
    // renderers receive the presenter as their HistoryItemListener along with its LabelResolver.
    if (activity != null) {
      sectionAdapter.registerRenderer(new TimestampAdapter(activity, dateFormatter));
      sectionAdapter.registerRenderer(new TowingAdapter(activity, presenter.getHelper(), presenter, dateFormatter));
      sectionAdapter.registerRenderer(new RouteAdapter(activity, presenter.getHelper(), presenter, dateFormatter));
      sectionAdapter.registerRenderer(new ParkingAdapter(activity, presenter.getHelper(), presenter, dateFormatter));
      // The tracking-status row reports its switch through onTelematicsToggled, which asks the
      // presenter to start location tracking.
      sectionAdapter.registerRenderer(
        new TrackingStatusAdapter(
          activity,
          this::onTelematicsToggled
        )
      );
    }
    swipeLayout.setOnRefreshListener(this::onRefresh);
    // The adapter gets the presenter's own ObservableList, which the presenter edits in place as
    // pages load and rows change.
    sectionAdapter.setItems(presenter.getHistoryItems());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setItemViewCacheSize(20);
    recyclerView.setDrawingCacheEnabled(true);
    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // loadNextPage ignores the call while a load is running or when the last row cannot supply a
    // refId.
    recyclerView.addOnScrollListener(new PagingScrollListener() {
      @Override
      public void onScrolled(int dx, int dy) {
        presenter.loadNextPage();
      }
    });
    recyclerView.setAdapter(sectionAdapter);
    // Each subscription is kept with the fragment's disposables; errors from the filter-icon
    // stream go to Timber.
    addDisposables(
      ObservableBinder.bind(presenter.getStateStream(), this::showSnackbar),
      presenter.getLoadingChanges().subscribe(swipeLayout::setRefreshing),
      presenter.getConnectionChanges().subscribe(this::updateMenuIcon, timber.log.Timber::e)
    );
    // Called after every subscriber above is in place; the presenter's initialized flag makes a
    // repeated call, such as from a recreated view sharing the same presenter, add no second set
    // of subscriptions.
    presenter.subscribeAll();
  }

  @Override
  public toothpick.config.Module createScope() {
    // Binds HistoryPresenter as singleton in scope, so the injector and anything else resolved in
    // this scope share one presenter.
    return new toothpick.config.Module() {
      {
        bind(HistoryPresenter.class).singletonInScope();
      }
    };
  }

  @Override
  protected Integer getTitleRes() {
    return R.string.label_history_of_movement;
  }

  @Override
  public String getScreenName() {
    return ServiceLocator.mainScreens.HISTORY;
  }
}
