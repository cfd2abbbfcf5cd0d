/*
 * Shows one history item in a detail fragment under a toolbar whose title and subtitle come from
 * the presenter, plus a bottom actions dialog opened from a toolbar menu button. initContentView
 * creates the binding, the presenter and the dialog, then wires the toolbar and subscribes to the
 * presenter's title, description and item streams. Each loaded item replaces the fragment, shows
 * the menu button, and removes or relabels the dialog's remove and category entries. Choices in
 * the dialog come back through onMenuItemClick and go to the presenter or the fragment.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.databinding.SimpleItemBinding;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.history.notifications.NotificationsModule;
import com.ralvadex.dm.lib.history.detail.ui.HistoryDetailFragment;
import com.ralvadex.dm.lib.history.detail2.HistoryDetailPresenter;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

public class HistoryCardActivity extends BaseActivity
        implements MenuItem.OnMenuItemClickListener {
	private HistoryDetailPresenter presenter;
	private HistoryDetailFragment detailFragment;
	private SimpleItemBinding binding;
	/**
	 * Actions dialog that uses this activity as its click listener; updateAvailability and
	 * updateCategoryAction trim or relabel its entries for each item.
	 */
	private BottomMenuDialog statusHelper;

	/**
	 * Filled by HistoryCardActivityInjector; initContentView passes all four to setComponent or to
	 * the presenter.
	 */
	VehicleInteractor repository;
	UserSessionManager preferences;
	NotificationsModule telemetry;
	DateTextFormatter dateFormatter;

	/**
	 * A non-null item replaces whatever is in the container with a new fragment, and the reference
	 * is kept for the refresh action. A null item only logs and leaves the current fragment in
	 * place.
	 */
	private void showFragment(HistoryItem item) {
		if (item != null) {
			detailFragment = HistoryDetailFragment.newInstance(item);
			androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(ViewIds.fragmentContainer, detailFragment);
			transaction.commit();
		} else {
			timber.log.Timber.d("Id or payload null");
		}
	}

	/**
	 * Every toolbar call here casts binding.rootView, so the layout's root view must be a Toolbar.
	 * The menu button starts hidden, so the actions dialog cannot be opened before an item has
	 * loaded and its entries have been adjusted.
	 */
	private void setupToolbar() {
		((Toolbar) binding.rootView).inflateMenu(DealerPopupTitles.historyCardToolbar);
		((Toolbar) binding.rootView).setNavigationIcon(DrawableRes.icBack);
		((Toolbar) binding.rootView).setNavigationOnClickListener(this::onNavigateUpClick);

		binding.rootView.findViewById(ViewIds.menuButton).setOnClickListener(this::onReloadClick);
		setMenuButtonVisible(false);
	}

	private void onNavigateUpClick(View view) {
		tracker.track(StringRes.eventHistoryCardBack);
		finish();
	}

	private void onReloadClick(View view) {
		statusHelper.show();
	}

	/**
	 * Called on the main thread for each emitted item, because it commits a fragment transaction
	 * and changes views.
	 */
	private void onItemLoaded(HistoryItem item) {
		showFragment(item);
		setMenuButtonVisible(true);
		updateAvailability(item.getCanBeRemoved());
		updateCategoryAction(item);
	}

	/**
	 * Only removes the entry; when removal is allowed the dialog is left unchanged.
	 */
	private void updateAvailability(boolean canBeRemoved) {
		if (!canBeRemoved) {
			statusHelper.removeItem(ViewIds.actionRemove);
		}
	}

	private void setMenuButtonVisible(boolean visible) {
		binding.rootView.findViewById(ViewIds.menuButton).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showSubtitle(String subtitle) {
		((Toolbar) binding.rootView).setSubtitle(subtitle);
	}

	private void setTitle(String title) {
		((Toolbar) binding.rootView).setTitle(title);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// The component is set first, before the layout and the presenter are created.
		setComponent(telemetry);
		binding = DataBindingUtil.setContentView(this, LayoutIds.activityHistoryCard);
		// The presenter gets the launching intent's extras, which identify the item to show.
		presenter = new HistoryDetailPresenter(this, preferences, getIntent().getExtras(),
			getNotifier(), dateFormatter, repository);
		statusHelper = new BottomMenuDialog(this, DealerPopupTitles.historyCardActions, this);
		binding.setItem(presenter);
		observe(presenter);
		setupToolbar();

		// The title and description subscriptions have no observeOn, so setTitle and showSubtitle
		// run on whatever thread the presenter emits on; only the item stream is moved to the main
		// thread.
		addDisposables(
			presenter.observeTitle().subscribe(this::setTitle)
		);

		addDisposables(
			presenter.observeDescription().subscribe(this::showSubtitle)
		);

		addDisposables(
			presenter.observeHistoryItem().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onItemLoaded)
		);
	}

	/**
	 * Обновление видимости кнопки категорированния в зависимости от категории выбранного трека
	 *
	 */
	protected void updateCategoryAction(HistoryItem item) {
		if (item.getCanSetCategory()) {
			// For example, a BUSINESS item gets the business icon and title, while any other
			// category, including null, gets the personal ones.
			final boolean isBusiness = item.getCategory() == HistoryItemCategory.BUSINESS;
			final int icon = isBusiness ? DrawableRes.icCategoryBusiness : DrawableRes.icCategoryPersonal;
			final int title = isBusiness ? StringRes.categoryBusinessTitle : StringRes.categoryPersonalTitle;
			statusHelper.updateItem(ViewIds.actionCategory, icon, title);
		} else {
			statusHelper.removeItem(ViewIds.actionCategory);
		}
	}


	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int id = menuItem.getItemId();
		// detailFragment is assigned only once an item has loaded, and that is also when the menu
		// button that opens this dialog becomes visible.
		if (id == ViewIds.actionDetails) {
			detailFragment.onRefresh();
		} else
		if (id == ViewIds.actionRemove) {
			presenter.deleteItem();
		} else
		if (id == ViewIds.actionCategory) {
			presenter.toggleCategory();
		}
		// Returns false for every id, including ids that match none of the branches.
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		presenter.onStart();
	}
}
