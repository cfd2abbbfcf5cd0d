/*
 * Shows a selectable list of news providers, rendered by a MultiTypeAdapter with a context-item
 * renderer and a provider renderer. The injected presenter drives everything: onCreate wires the
 * toolbar, the select-all menu item and the apply button to it, then subscribes to three of its
 * streams (has-selection, dirty and state), and only then calls loadProviders. Item taps, menu
 * clicks and button clicks all go back to the presenter. The subscriptions are passed to
 * addDisposables.
 */
package com.ralvadex.dm.lib.features.news.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.delegates.SelectionDelegate;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.features.news.ui.NewsProviderAdapter;
import com.ralvadex.dm.lib.feed.model.NewsProviderItem;
import com.ralvadex.dm.lib.feed.presenters.NewsProvidersPresenter;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;

public class NewsFilterActivity extends BaseActivity
	implements SelectionDelegate.OnSelectionViewListener<NewsProviderItem>, MenuItem.OnMenuItemClickListener {

	NewsProvidersPresenter viewModel;

	private MenuItem filterMenuItem;
	private Button resetButton;

	private void onNavigationClick(View v) {
		onBackPressed();
	}

	private void onResetClick(View v) {
		resetFilters();
	}

	/**
	 * Passes this activity to the presenter's saveAndFinish; the button found by apply_button
	 * triggers it.
	 */
	protected void resetFilters() {
		viewModel.saveAndFinish(this);
	}

	@Override
	public void onItemSelected(NewsProviderItem data, int position, boolean active) {
		viewModel.setProviderSelected(data, position, active);
	}

	@Override
	protected Integer getTrackingId() {
		return StringRes.news_filter_screen_name;
	}

	/**
	 * Fed by the dirty stream: true shows the button, false removes it from the layout with GONE.
	 */
	protected void setResetButtonVisible(boolean visible) {
		resetButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Fed by the has-selection stream: restyles the current title through styleTitle with the same
	 * flag, and enables the item only while value is true.
	 */
	protected void updateFilterMenuItem(boolean value) {
		filterMenuItem.setTitle(HistoryItemUtils.styleTitle(NewsFilterActivity.this,
			filterMenuItem.getTitle().toString(), value));
		filterMenuItem.setEnabled(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_news_filter);
		Toolbar toolbar = findViewById(ViewIds.toolbar);
		toolbar.setNavigationIcon(DrawableRes.ic_toolbar_navigation);
		toolbar.setTitle(StringRes.news_filter_title);
		toolbar.inflateMenu(DealerPopupTitles.menu_news_filter);
		toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
		// The lookup must follow inflateMenu, because the item exists only once the menu is
		// inflated; updateFilterMenuItem relies on this field being set before the subscriptions
		// below.
		filterMenuItem = toolbar.getMenu().findItem(ViewIds.action_select_all);
		filterMenuItem.setOnMenuItemClickListener(this);
		resetButton = (Button) findViewById(ViewIds.apply_button);
		resetButton.setOnClickListener(v -> onResetClick(v));
		final MultiTypeAdapter adapter = new MultiTypeAdapter();
		adapter.registerRenderer(new ContextItemDelegate(this, false, true));
		adapter.registerRenderer(new NewsProviderAdapter(this, this));
		// The items are read once from the presenter, before loadProviders is called.
		adapter.setItems(viewModel.getItems());
		final RecyclerView recyclerView = findViewById(ViewIds.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		final DataContainer dataContainer = findViewById(ViewIds.data_container);
		// Subscribing before loadProviders puts the handlers in place before loading starts.
		addDisposables(
			viewModel.getHasSelection().subscribe(this::updateFilterMenuItem),
			viewModel.getDirty().subscribe(this::setResetButtonVisible),
			viewModel.getState().subscribe(dataContainer::setDataState));
		viewModel.loadProviders();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == ViewIds.action_select_all) {
			viewModel.selectAll();
		}
		// Returning false leaves the click unconsumed, so other handling of the menu item can
		// still run.
		return false;
	}
}
