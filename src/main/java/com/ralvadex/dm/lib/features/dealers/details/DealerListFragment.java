/*
 * Shows a searchable, filterable dealer list and hands every user action to a
 * DealerListPresenter2. onViewCreated wires everything in order: it registers the presenter, sets
 * up the toolbar with its search view and filter item, and builds the RecyclerView adapter over
 * the presenter's item list. It then starts the search with an RxPermissions for the host activity
 * and subscribes to load states and to a Boolean stream that switches the filter icon. A dealer's
 * favorite tap opens a confirmation dialog whose positive button calls setFavorite, and leaving
 * through navigation or cancel calls finishWithResult.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.search.DealerListPresenter2;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;

public class DealerListFragment extends BaseFragment {
	protected ValueFormatter valueFormatter;
	protected DateTextFormatter dateFormatter;
	/**
	 * Must be set before onViewCreated, where it is registered and then used by every callback.
	 */
	protected DealerListPresenter2 viewModel;
	private RecyclerView recyclerView;
	private DataContainer dataContainer;
	private Toolbar toolbar;
	/**
	 * Created in onViewCreated from the host activity and handed to the presenter's search.
	 */
	private com.tbruyelle.rxpermissions2.RxPermissions sessionHelper;

	/**
	 * The refresh and retry buttons share one path; both end in reloadDealers.
	 */
	private void onRefreshClick(View view) {
		reloadDealers();
	}

	private void onRetryClick(View view) {
		reloadDealers();
	}

	private void onNavigationClick(View view) {
		viewModel.finishWithResult();
	}

	private void onDeleteConfirmed(Dealer d, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction button) {
		viewModel.setFavorite(d);
	}

	protected void setupRecyclerView() {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DrawableDividerDecoration(getContext(), 1));
		recyclerView.setAdapter(createAdapter());
	}

	/**
	 * Both buttons land here, so a subclass overriding it changes what refresh and retry do.
	 */
	protected void reloadDealers() {
		viewModel.reload();
	}

	/**
	 * The items are set before the renderers are registered, and the list object is the
	 * presenter's own.
	 */
	protected MultiTypeAdapter createAdapter() {
		MultiTypeAdapter adapter = new MultiTypeAdapter();
		adapter.setItems(viewModel.getItems());
		adapter.registerRenderer(new TelematicsEmptyAdapter(getContext()) {
			@Override
			public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
				super.bind(item, holder);
				// Each time the placeholder row is bound, the presenter is asked for more, so the
				// list grows as the user reaches it.
				viewModel.loadMore();
			}
		});
		adapter.registerRenderer(new DealerListAdapter(getContext(), valueFormatter, dateFormatter, new DealerListAdapter.DealerActionListener() {
			@Override
			public void onPhoneClick(Object item, int position) {
			}

			@Override
			public void onItemClick(Object item, int position) {
				// The cast has no check, so the dealer renderer must only be given Dealer items.
				Dealer d = (Dealer) item;
				viewModel.onDealerSelected(d);
				// AccessTokenHelper is notified of the opened dealer after the presenter.
				AccessTokenHelper.INSTANCE.onDealerOpened(d);
			}

			@Override
			public void onFavoriteClick(Object item, int position) {
				Dealer d = (Dealer) item;
				// The tap only opens the dialog; setFavorite runs only after the positive button
				// is pressed.
				showDeleteDialog(d);
			}
		}));
		return adapter;
	}

	/**
	 * Only the filter item is handled and reported as consumed; every other item returns false.
	 */
	protected boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == ViewIds.action_filter) {
			viewModel.openFilterFlow();
			return true;
		}
		return false;
	}

	/**
	 * Switches the filter item between its active and inactive drawables. The value must not be
	 * null because it is unboxed, and the method does nothing if the menu has no filter item.
	 */
	protected void updateFavoriteIcon(Boolean active) {
		MenuItem menuItem = toolbar.getMenu().findItem(ViewIds.action_filter);
		if (menuItem != null) {
			menuItem.setIcon(active ? DrawableRes.ic_filter_active : DrawableRes.ic_filter_inactive);
		}
	}

	protected void showDeleteDialog(Dealer d) {
		ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
		builder.setIcon(getContext().getDrawable(DrawableRes.ic_dealer_dialog));
		builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dealer_dialog_background));
		builder.setBodyText(getString(StringRes.dealer_dialog_message));
		builder.setPositiveTextRes(StringRes.dealer_dialog_confirm);
		builder.setPositiveCallback((dialog, button) -> {
			onDeleteConfirmed(d, dialog, button);
		});
		builder.setNegativeTextRes(StringRes.dealer_dialog_cancel);
		builder.setCancelListener((dialog) -> {
			dialog.dismiss();
		});
		ButtonDialog dialog = builder.build();
		dialog.show();
		// The screen is tracked after the dialog is shown, keyed by the dialog's class.
		analytics.trackScreen(requireActivity(), StringRes.screen_dealer_dialog, dialog.getClass());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_dealer_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is registered here, on each view creation, rather than in onCreate.
		registerPresenter(viewModel);
		dataContainer = view.findViewById(ViewIds.data_container);
		recyclerView = view.findViewById(ViewIds.dealer_list);
		view.findViewById(ViewIds.refresh_button).setOnClickListener(this::onRefreshClick);
		view.findViewById(ViewIds.retry_button).setOnClickListener(this::onRetryClick);
		toolbar = view.findViewById(ViewIds.toolbar);
		toolbar.setTitle(StringRes.dealer_list_title);
		toolbar.inflateMenu(DealerPopupTitles.dealer_list);
		toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
		toolbar.setNavigationIcon(DrawableRes.ic_navigation);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
		MenuItem searchMenuItem = toolbar.getMenu().findItem(ViewIds.action_filter);
		// The cast requires the search item's action view to be an appcompat SearchView. Its inner
		// edit frame and text field are found by appcompat's own view ids.
		SearchView searchView = (SearchView) toolbar.getMenu().findItem(ViewIds.action_search).getActionView();
		View searchBar = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
		EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
		if (searchEditText != null) {
			searchEditText.setTextAppearance(getContext(), TextStyleIds.search_view_text);
		}
		// Hides the filter item while the search field is shown.
		searchBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Starts at -1, which matches no View visibility constant, so the first layout pass
			// always applies the current state. Later passes act only on a real change: for
			// example, VISIBLE hides the filter item and focuses the field, while GONE shows the
			// filter item again.
			int lastVisibility = -1;

			@Override
			public void onGlobalLayout() {
				int vis = searchBar.getVisibility();
				if (vis != lastVisibility) {
					if (vis == View.VISIBLE) {
						searchMenuItem.setVisible(false);
						searchBar.requestFocus();
					} else {
						searchMenuItem.setVisible(true);
					}
					lastVisibility = vis;
				}
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			// Passes the query to the presenter and consumes the event.
			@Override
			public boolean onQueryTextChange(String query) {
				viewModel.onQueryChanged(query);
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String newText) {
				// Returning false lets SearchView run its default submit handling; queries reach
				// the presenter only through text changes.
				return false;
			}
		});
		// setupRecyclerView needs the recyclerView found above and the injected formatters, so it
		// runs after the views are bound.
		setupRecyclerView();
		sessionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(getHostActivity());
		viewModel.search(sessionHelper);
		// Both streams are moved to the main thread because their handlers change views; errors in
		// the load-state stream are logged with Timber.
		addDisposables(viewModel.getUiStates()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::setDataState, timber.log.Timber::e),
		   viewModel.observeFavoriteIds()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::updateFavoriteIcon));
	}

	@Override
	public boolean isCancelable() {
		// Always reports the result to the presenter first and then returns true.
		viewModel.finishWithResult();
		return true;
	}

	protected void setDataState(LoadState state) {
		dataContainer.setDataState(state);
	}
}
