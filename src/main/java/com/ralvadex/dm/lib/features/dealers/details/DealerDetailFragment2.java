/*
 * Shows a paged dealer list in a RecyclerView under a toolbar and forwards user actions to a
 * BaseDealerListPresenter. The presenter is registered in onCreate and initialized on every
 * onStart. Two streams subscribed in onViewCreated feed the screen: load states go to the data
 * container, and dealer clicks open a confirmation dialog whose positive button passes the dealer
 * on to setFavorite. The rows are the presenter's own item list, and binding the empty placeholder
 * row asks the presenter for the next page.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerCompactAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.google.android.material.appbar.AppBarLayout;

public class DealerDetailFragment2 extends BaseFragment {
	/**
	 * Must be set before onCreate runs, because it is registered there and every callback and
	 * lifecycle method dereferences it.
	 */
	protected BaseDealerListPresenter viewModel;
	/**
	 * Handed to the DealerCompactAdapter row renderer when the adapter is created.
	 */
	ValueFormatter valueFormatter;
	private Toolbar toolbar;
	private com.ralvadex.dm.lib.commons.ui.DataContainer dataContainer;
	private RecyclerView recyclerView;


	@Override
	protected Integer getMenuResId() {
		return viewModel.getRequestCode();
	}

	/**
	 * Reached only from the positive button of the dialog built in showDeleteDialog. It goes
	 * through the overridable selectDealer, so a subclass changes what confirming does by
	 * overriding that one method.
	 */
	private void onConfirmDelete(Dealer d, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
		selectDealer(d);
	}

	private void onRefresh(HeaderItem item) {
		viewModel.openDealerSearch();
	}

	/**
	 * Callback of the compact dealer renderer; only the wrapped dealer reaches the presenter, not
	 * the position.
	 */
	private void onSelectionChanged(DealerHolder dealerHolder, int i) {
		viewModel.onDealerClicked(dealerHolder.getDealer());
	}

	/**
	 * The presenter is notified before the activity's back handling runs.
	 */
	private void onNavigationClick(View view) {
		viewModel.onDealersLoaded();
		getActivity().onBackPressed();
	}

	protected void selectDealer(Dealer dealer) {
		viewModel.setFavorite(dealer);
	}

	/**
	 * One MultiTypeAdapter gets three renderers: a header row whose action opens dealer search, an
	 * empty placeholder row, and compact dealer rows whose clicks go to onDealerClicked.
	 */
	protected MultiTypeAdapter<Object> createAdapter() {
		MultiTypeAdapter adapter = new MultiTypeAdapter();
		adapter.registerRenderer(new ContextItemDelegate(getContext(), this::onRefresh));
		adapter.registerRenderer(new TelematicsEmptyAdapter(getContext()) {
			@Override
			public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
				// The base binding runs first. Each time the placeholder row is bound, for example
				// when it scrolls into view, the presenter is asked for the next page, so the list
				// grows as the user reaches its end.
				super.bind(item, holder);
				viewModel.loadNextPage();
			}
		});
		adapter.registerRenderer(new DealerCompactAdapter(getContext(), valueFormatter, this::onSelectionChanged));
		return adapter;
	}

	/**
	 * Returns true only for the search item, marking it handled here; any other item returns
	 * false.
	 */
	protected boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == ViewIds.action_search) {
			viewModel.publishDealerUpdate();
			return true;
		}
		return false;
	}

	/**
	 * Subscriber for the presenter's view states; the container decides what to show from the
	 * LoadState.
	 */
	protected void setDataState(LoadState state) {
		dataContainer.setDataState(state);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerPresenter(viewModel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_dealer_detail, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, not once, and each time uses a fresh RxPermissions bound to the
		// host activity together with the fragment's arguments.
		viewModel.initialize(new com.tbruyelle.rxpermissions2.RxPermissions(getHostActivity()), getArguments());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppBarLayout appBarLayout = view.findViewById(ViewIds.app_bar_layout);
		toolbar = view.findViewById(ViewIds.toolbar);
		dataContainer = view.findViewById(ViewIds.data_container);
		recyclerView = view.findViewById(ViewIds.dealer_items);
		toolbar.setTitle(viewModel.getTitleResId());
		toolbar.inflateMenu(DealerPopupTitles.dealer_detail);
		// With its action view removed, the search item behaves as a plain menu button, so a tap
		// reaches onMenuItemClick instead of expanding a view.
		toolbar.getMenu().findItem(ViewIds.action_search).setActionView(null);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
		toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		MultiTypeAdapter adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DrawableDividerDecoration(getHostActivity(), 1));
		// Both subscriptions are handed to addDisposables from BaseFragment.
		addDisposables(viewModel.viewStates()
			  .subscribe(this::setDataState),
		   viewModel.observeDealerClicks()
			  .subscribe(this::showDeleteDialog));
		// The items are set last, after the renderers are registered and the streams are
		// subscribed, and the list object comes straight from the presenter.
		adapter.setItems(viewModel.getItems());
	}

	@Override
	public boolean isCancelable() {
		// The presenter's onBackPressed decides whether the fragment can be cancelled.
		return viewModel.onBackPressed();
	}

	/**
	 * Builds a ButtonDialog with an icon, a tinted background, a message, and confirm and cancel
	 * labels. Only the positive button has a callback, which forwards the dealer, the dialog and
	 * the pressed button to onConfirmDelete; the cancel listener only dismisses the dialog.
	 */
	protected void showDeleteDialog(Dealer d) {
		ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
		builder.setIcon(getContext().getDrawable(DrawableRes.ic_dealer_dialog));
		builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dealer_dialog_background));
		builder.setBodyText(getString(StringRes.dealer_dialog_message));
		builder.setPositiveTextRes(StringRes.dealer_dialog_confirm);
		builder.setPositiveCallback((dialog, button) -> {
			onConfirmDelete(d, dialog, button);
		});
		builder.setNegativeTextRes(StringRes.dealer_dialog_cancel);
		builder.setCancelListener((dialog) -> {
			dialog.dismiss();
		});
		ButtonDialog dialog = builder.build();
		dialog.show();
	}

}
