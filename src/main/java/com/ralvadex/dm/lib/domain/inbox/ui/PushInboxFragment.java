/*
 * Lists push inbox messages and reacts to the presenter's streams. The injected presenter supplies
 * the message list the recycler renders, a load state for the data container, a vehicle icon that
 * styles the toolbar, dealer-not-found flags, error texts and a loading flag. Selecting a row
 * hands that message back to the presenter, while restoreState on first creation, refresh on each
 * start and the retry button drive loading. The presenter comes from the scope built in
 * createScope for the host activity.
 */
package com.ralvadex.dm.lib.domain.inbox.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.button.ButtonDialogBuilder;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inbox.adapter.InboxMessageAdapter;
import com.ralvadex.dm.lib.inbox.info.PushInboxPresenter;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;

public class PushInboxFragment extends BaseFragment2 {
  /**
   * Both injected by PushInboxFragmentInjector after construction; null until then.
   */
  PushInboxPresenter presenter;
  DateTextFormatter textFormatter;

  private DataContainer dataContainer;
  private RecyclerView messageList;
  private Toolbar toolbar;
  private MultiTypeAdapter adapterHolder;

  @Override
  protected Integer getMenuResId() {
    return StringRes.push_inbox_screen;
  }

  /**
   * The adapter passes the row item as Object and it is cast to PushInboxMessageFull, so any other
   * item type throws ClassCastException; the position is not used.
   */
  private void onMessageSelected(Object item, int position) {
    presenter.handlePushMessage((PushInboxMessageFull) item);
  }

  /**
   * Opens the navigation drawer only when hosted by MainScreenActivity; under any other activity
   * the click does nothing.
   */
  private void onNavigateBackClick(View view) {
    if (getActivity() instanceof MainScreenActivity) {
      ((MainScreenActivity) getActivity()).openDrawer();
    }
  }

  /**
   * Asks the presenter to load the vehicle's dealer again; results come back through the streams
   * subscribed in onViewCreated.
   */
  private void onRetryClick(View view) {
    presenter.loadDealerOfVehicle();
  }

  private void onClearClick(View view) {
    presenter.loadDealerOfVehicle();
  }

  private void showDataState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * The Boolean is unboxed, so a null emission throws; true shows the generic error dialog and
   * false does nothing.
   */
  private void onErrorDialogRequested(Boolean status) {
    if (status) {
      showDefaultErrorDialog();
    }
  }

  protected void showErrorMessage(String message) {
    showError(message);
  }

  /**
   * Needs messageList already found, which is why onViewCreated calls it after findViewById; the
   * adapter is seeded with the presenter's current message list.
   */
  protected void setupRecycler() {
    adapterHolder = new MultiTypeAdapter<>();
    adapterHolder.setItems(presenter.getInboxMessages());
    adapterHolder.registerRenderer(
        new InboxMessageAdapter(getContext(), PushInboxFragment.this::onMessageSelected,
            textFormatter));

    // Tells RecyclerView that changes to the adapter's contents do not change the list view's own
    // size.
    messageList.setHasFixedSize(true);
    messageList.setLayoutManager(new LinearLayoutManager(getContext()));
    messageList.addItemDecoration(new DrawableDividerDecoration(getContext(), RecyclerView.VERTICAL));
    messageList.setAdapter(adapterHolder);
  }

  void bindToolbarTitle(VehicleIcon vehicle) {
    ToolbarStyler.apply(toolbar, vehicle);
  }

  /**
   * Uses the fixed default error text and icon, whereas showError below shows the caller's message
   * with a different icon.
   */
  protected void showDefaultErrorDialog() {
    ButtonDialogBuilder builder = new ButtonDialogBuilder(getContext());
    builder.setIcon(getContext().getDrawable(DrawableRes.ic_default_error));
    builder.setBackgroundColor2(
        androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dialog_background));
    builder.setBodyText(getString(StringRes.default_error_message));
    builder.setPositiveTextRes(StringRes.ok);
    builder.show();
  }

  protected void showError(String message) {
    ButtonDialogBuilder builder = new ButtonDialogBuilder(getContext());
    builder.setIcon(getContext().getDrawable(DrawableRes.ic_error));
    builder.setBackgroundColor2(
        androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dialog_background));
    builder.setBodyText(message);
    builder.setPositiveTextRes(StringRes.ok);
    builder.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // State is restored from arguments only on first creation; when a saved state exists this step
    // is skipped.
    if (savedInstanceState == null) {
      presenter.restoreState(getArguments());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_push_inbox, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so coming back to the screen asks the presenter for fresh data.
    presenter.refresh();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    registerPresenter(presenter);
    toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
    // The toolbar may be absent from the layout, so its title and navigation click are only set
    // when it is found.
    if (toolbar != null) {
      toolbar.setTitle(getString(StringRes.push_inbox_title));
      toolbar.setNavigationOnClickListener(this::onNavigateBackClick);
    }
    // Neither button is null-checked, so the layout must contain both or the listener calls below
    // throw.
    Button clear = view.findViewById(ViewIds.clear_button);
    Button retry = view.findViewById(ViewIds.retry_button);
    retry.setOnClickListener(this::onRetryClick);
    clear.setOnClickListener(this::onClearClick);

    dataContainer = (DataContainer) view.findViewById(ViewIds.data_container);
    messageList = (RecyclerView) view.findViewById(ViewIds.messages_list);
    setupRecycler();

    // Only the toolbar and error streams are moved to the main thread here; the view state,
    // dealer-not-found and loading streams run their handlers on whatever thread emits.
    addDisposables(presenter.observeState()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::bindToolbarTitle, timber.log.Timber::e),
        presenter.viewState.asObservable()
            .subscribe(this::showDataState, timber.log.Timber::e),
        presenter.observeDealerNotFound()
            .subscribe(this::onErrorDialogRequested, timber.log.Timber::e),
        presenter.observeErrors()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showErrorMessage, timber.log.Timber::e),
        presenter.observeLoading()
            .subscribe(isLoading -> {
              // Both buttons show only while the loading flag is true and are removed from layout
              // (GONE) otherwise.
              clear.setVisibility(isLoading ? View.VISIBLE : View.GONE);
              retry.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }, timber.log.Timber::e));
  }

  @Override
  public toothpick.config.Module createScope() {
    // The fragment's scope module is built by the activity component for the host activity, and
    // that scope supplies the presenter and formatter.
    return getActivityComponent().inboxPresenter(getHostActivity());
  }

  @Override
  public String getScreenName() {
    return ServiceLocator.mainScreens.inbox;
  }
}
