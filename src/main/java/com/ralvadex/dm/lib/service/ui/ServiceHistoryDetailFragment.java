/*
 * Shows the service history list screen. onViewCreated binds views, sets up the toolbar and a
 * multi-type list adapter, then subscribes to the view model's streams and sends each one to a
 * render method on the main thread. The load state switches between the loading, content and error
 * views. Other streams set the subtitle, the "updated ago" line and the filter menu item, or open
 * sign-in and retry dialogs. Item taps, pull to refresh, retry, menu and back are passed on to the
 * view model or the activity. The injector sets the view model and both formatters before the
 * fragment is handed out.
 */
package com.ralvadex.dm.lib.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.MenuRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.core.list.renderer.RetryRenderer;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory.filter.ServiceHistoryFilter;
import com.ralvadex.dm.lib.servicehistory.ui.ServiceHistoryAdapter;
import com.ralvadex.dm.lib.servicehistory.ui.ShimmerAdapter;
import com.ralvadex.dm.lib.servicehistory2.ServiceHistoryViewModel;

import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public class ServiceHistoryDetailFragment
    extends BaseFragment
    implements RetryRenderer.Listener {

  ServiceHistoryViewModel viewModel;
  CurrencyFormatter itemFormatter;
  DateTextFormatter dateFormatter;

  private View lastUpdatedContainer;
  private TextView lastUpdatedText;
  private SwipeRefreshLayout refreshLayout;
  private View loadingView;
  private RecyclerView recyclerView;
  private View contentView;
  private View errorView;
  private TextView errorText;

  private Toolbar toolbar;
  private MultiTypeAdapter adapter;

  // Builds "<days> <hours> <minutes>" text; anything below a minute is left out.
  private String formatDuration(long totalSecondsIn) {
    // Each unit is taken out of the remainder in turn. For example, 90061 s holds 1 day (86400),
    // leaving 3661, which is 1 hour, leaving 61, which is 1 minute; the last second is dropped.
    // Each part gets its short unit string and a trailing space. The tests are strict, so exactly
    // 3600 s gives 60 minutes. Sixty seconds or less, or a negative count, gives an empty string.
    StringBuilder builder = new StringBuilder();
    long totalSeconds = totalSecondsIn;
    if (totalSeconds > TimeUnit.DAYS.toSeconds(1)) {
      long days = totalSeconds / TimeUnit.DAYS.toSeconds(1);
      builder.append(days + getString(StringRes.unit_days_short));
      builder.append(" ");
      totalSeconds = totalSeconds % TimeUnit.DAYS.toSeconds(1);
    }

    if (totalSeconds > TimeUnit.HOURS.toSeconds(1)) {
      long hours = totalSeconds / TimeUnit.HOURS.toSeconds(1);
      builder.append(hours + getString(StringRes.unit_hours_short));
      builder.append(" ");
      totalSeconds = totalSeconds % TimeUnit.HOURS.toSeconds(1);
    }

    if (totalSeconds > TimeUnit.MINUTES.toSeconds(1)) {
      long minutes = totalSeconds / TimeUnit.MINUTES.toSeconds(1);
      builder.append(minutes + getString(StringRes.unit_minutes_short));
      builder.append(" ");
      totalSeconds = totalSeconds % TimeUnit.MINUTES.toSeconds(1);
    }

    return builder.toString();
  }

  /**
   * Registered as ServiceHistoryAdapter's click callback; only the tapped item goes to the view
   * model.
   */
  private void onItemClick(ServiceHistoryItemBaseV1 item, int position) {
    viewModel.openItem(item);
  }

  /**
   * Returns true only for the filter action, which marks that click as handled; the toolbar gets
   * false for any other item.
   */
  private boolean onMenuItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == ViewIds.action_filter) {
      viewModel.openHelp();
      return true;
    }
    return false;
  }

  private void onNavigateUp(View view) {
    getActivity().onBackPressed();
  }

  private void onRefresh() {
    viewModel.refresh();
  }

  @Override protected Integer getMenuResId() {
    return StringRes.service_history_screen_name;
  }

  /**
   * Counts the seconds from the given instant to the current clock. An instant in the future gives
   * a negative count and so an empty string.
   */
  protected String formatElapsed(Instant updated) {
    return formatDuration(ChronoUnit.SECONDS.between(updated, Instant.now()));
  }

  /**
   * Needs recyclerView to be bound first. The renderers cover shimmer placeholders, history rows
   * wired to onItemClick, and a retry row whose listener is this fragment, so its retry leads to
   * onRetry.
   */
  protected void setupRecyclerView() {
    adapter = new MultiTypeAdapter();
    adapter.setItems(viewModel.getItems());
    adapter.registerRenderer(new ShimmerAdapter(getContext()));
    adapter.registerRenderer(new ServiceHistoryAdapter(getContext(), itemFormatter, dateFormatter,
        this::onItemClick));
    adapter.registerRenderer(new RetryRenderer(LayoutIds.item_retry, getContext(), this));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  /**
   * The menu is inflated here; setMenuItemVisible and updateMenuIcon later look up the filter item
   * in it, so both must not run before this.
   */
  protected void setupToolbar(View view) {
    toolbar = view.findViewById(ViewIds.toolbar);
    toolbar.inflateMenu(MenuRes.service_history_menu);
    toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    toolbar.setTitle(StringRes.service_history_title);
    toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
    toolbar.setNavigationOnClickListener(this::onNavigateUp);
  }

  @Override public void onRetry() {
    viewModel.reloadPage();
  }

  /**
   * Must run before setupRecyclerView and every render method, because they use these fields
   * without null checks.
   */
  protected void bindViews(View view) {
    this.lastUpdatedContainer = view.findViewById(ViewIds.last_updated_container);
    this.lastUpdatedText = view.findViewById(ViewIds.last_updated_text);
    this.refreshLayout = view.findViewById(ViewIds.swipe_refresh);
    this.loadingView = view.findViewById(ViewIds.loading_view);
    this.recyclerView = view.findViewById(ViewIds.recycler_view);
    this.contentView = view.findViewById(ViewIds.content_view);
    this.errorView = view.findViewById(ViewIds.error_view);
    this.errorText = view.findViewById(ViewIds.error_text);
  }

  protected void renderState(ServiceHistoryViewModel.HistoryState historyState) {
    LoadState state = historyState.uiState;
    ServiceHistoryFilter filter = historyState.history;
    if (state == LoadState.LOADING) {
      loadingView.setVisibility(View.VISIBLE);
      contentView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
    } else if (state == LoadState.EMPTY) {
      loadingView.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
      if (filter.isEmpty()) {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
      } else {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        String postfix;
        // The postfix follows which dates are set. Both give "start — end", one gives that single
        // date, and neither gives an empty string. Dates are formatted without the year.
        if (filter.startDate != null && filter.endDate != null) {
          postfix = dateFormatter.formatDateWithoutYear(filter.startDate)
              + " — "
              + dateFormatter.formatDateWithoutYear(filter.endDate);
        } else if (filter.startDate != null) {
          postfix = dateFormatter.formatDateWithoutYear(filter.startDate);
        } else if (filter.endDate != null) {
          postfix = dateFormatter.formatDateWithoutYear(filter.endDate);
        } else {
          postfix = "";
        }
        errorText.setText(getString(StringRes.service_history_empty_period, postfix));
      }
    } else if (state == LoadState.READY) {
      loadingView.setVisibility(View.VISIBLE);
      contentView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
    } else if (state == LoadState.ERROR) {
      contentView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
    }
  }

  public void setMenuItemVisible(Boolean visible) {
    toolbar.getMenu()
        .findItem(ViewIds.action_filter)
        .setVisible(visible);
  }

  /**
   * A missing filter item is ignored. Filled selects the filled icon, otherwise the plain filter
   * icon.
   */
  public void updateMenuIcon(Boolean filled) {
    MenuItem item = toolbar.getMenu().findItem(ViewIds.action_filter);
    if (item != null) {
      if (filled) {
        item.setIcon(DrawableRes.ic_filter_filled);
      } else {
        item.setIcon(DrawableRes.ic_filter);
      }
    }
  }

  /**
   * An absent timestamp hides the whole container. A present one sets the elapsed text, which is
   * computed once per emission.
   */
  protected void showLastUpdated(Optional<Instant> lastUpdated) {
    if (lastUpdated.isPresent()) {
      lastUpdatedText.setText(getString(StringRes.service_history_updated_ago, formatElapsed(lastUpdated.get())));
      lastUpdatedContainer.setVisibility(View.VISIBLE);
    } else {
      lastUpdatedContainer.setVisibility(View.GONE);
    }
  }

  protected void showSubtitle(String subtitle) {
    toolbar.setSubtitle(subtitle);
  }

  /**
   * Reacts to the view model's not-found signal by logging an analytics event and then showing the
   * sign-in dialog, with close, requestEmail and close as its callbacks.
   */
  protected void onDeleteRequested(Object o) {
    analytics.track(StringRes.analytics_event_service_history, new AnalyticsEvent(StringRes.analytics_category_service_history, StringRes.analytics_action_not_found));
    ServiceDialogs.showSignInDialog(getHostActivity(), viewModel::close, viewModel::requestEmail,
        viewModel::close);
  }

  /**
   * Same pattern for the server-error signal, with the server-error analytics action and the retry
   * dialog.
   */
  protected void onArchiveRequested(Object o) {
    analytics.track(StringRes.analytics_event_service_history, new AnalyticsEvent(StringRes.analytics_category_service_history, StringRes.analytics_action_server_error));
    ServiceDialogs.showRetryDialog(getHostActivity(), viewModel::close, viewModel::requestEmail,
        viewModel::close);
  }

  /**
   * Logs a screen view each time the view is created. The layout is inflated without attaching it,
   * because the fragment framework attaches it itself.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    analytics.track(StringRes.analytics_screen_service_history);
    return inflater.inflate(LayoutIds.fragment_service_history, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The view model is registered and restores its state from the arguments before any stream is
    // subscribed. Views are bound before the toolbar, the list and the refresh listener use them.
    registerPresenter(viewModel);
    viewModel.restoreState(getArguments());
    bindViews(view);
    setupToolbar(view);
    setupRecyclerView();
    refreshLayout.setOnRefreshListener(this::onRefresh);

    // Every stream is moved to the Android main thread because the render methods change views.
    // Errors are only logged with Timber, and all seven subscriptions go to addDisposables in one
    // call.
    addDisposables(viewModel.buildState()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::renderState, timber.log.Timber::e),
        viewModel.getTitle()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showSubtitle, timber.log.Timber::e),
        viewModel.getResult()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showLastUpdated, timber.log.Timber::e),
        viewModel.getIsFilled()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::updateMenuIcon, timber.log.Timber::e),
        viewModel.getIsFilterAvailable()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::setMenuItemVisible, timber.log.Timber::e),
        viewModel.getNotFoundSignal()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onDeleteRequested, timber.log.Timber::e),
        viewModel.getServerErrorSignal()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onArchiveRequested, timber.log.Timber::e));
  }
}
