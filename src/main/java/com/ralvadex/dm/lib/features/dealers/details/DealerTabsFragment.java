/*
 * Hosts the dealer screen's tabs: a ViewPager linked to a TabLayout, whose pages are rebuilt from
 * each tab list the DealersHomePresenter emits. Presenter streams subscribed in onViewCreated
 * restyle the toolbar, change the title, reconfigure the toolbar for the current tab and
 * calculation step, and pass menu clicks to the first DealerDetailFragment child. Flags in the
 * shared AccessTokenHelper mark the screen as open from setupTabs until onDestroy, and on resume
 * they may force the third tab or open dealer search. Page selection updates the presenter and
 * analytics according to the tab's type.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenter;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.app.view.PagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class DealerTabsFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener {
	private Toolbar toolbar;
	private ViewPager viewPager;

	/**
	 * Package-visible so DealerTabsFragmentInjector can assign it; it must be set before
	 * onViewCreated.
	 */
	DealersHomePresenter viewModel;

	/**
	 * Inside MainScreenActivity, navigation opens the drawer; in any other host it acts as back.
	 */
	private void onNavigationClick(View view) {
		if (getActivity() instanceof MainScreenActivity) {
			((MainScreenActivity) getActivity()).openDrawer();
		} else {
			getActivity().onBackPressed();
		}
	}

	/**
	 * The flag from observeFavorite chooses between two title strings.
	 */
	private void updateTitle(boolean showStatistics) {
		toolbar.setTitle(showStatistics ? StringRes.dealers_title_active : StringRes.dealers_title);
	}

	protected void bindViews(View root) {
		toolbar = root.findViewById(ViewIds.toolbar);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
		viewPager = root.findViewById(ViewIds.view_pager);
		TabLayout tabLayout = root.findViewById(ViewIds.tab_layout);
		// Linking the TabLayout to the pager makes the tabs follow the adapter's page titles
		// whenever a new adapter is set.
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * Runs for every tab list the presenter emits. Each run builds a new adapter and new child
	 * fragments through each tab's own factory.
	 */
	protected void setupTabs(List<DealersHomePresenter.TabItem> items) {
		// The toolbar and stored position use the pager's current item, with no calculation step,
		// before the new adapter is set.
		viewModel.configureToolbar(viewPager.getCurrentItem(), toolbar, null);
		viewModel.setTabPosition(viewPager.getCurrentItem());

		PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
		// Keeps up to five pages on each side of the current one alive, so switching among the
		// tabs does not destroy their fragments.
		viewPager.setOffscreenPageLimit(5);

		for (DealersHomePresenter.TabItem item : items) {
			Fragment fragment = item.fragmentFactory.createFragment(this);
			adapter.addFragment(fragment, getString(item.titleRes));
		}

		viewPager.setAdapter(adapter);
		// Removing the listener before adding it keeps this fragment registered only once when
		// tabs are emitted again.
		viewPager.removeOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		// The page shown first gets no page-selected call; once the pager has added it, it is made
		// active as a selected page is (the dealer tab loads its list then).
		viewPager.post(() -> { if (!items.isEmpty()) notifyTabActive(items.get(viewPager.getCurrentItem())); });

		AccessTokenHelper accessTokenHelper = AccessTokenHelper.INSTANCE;
		accessTokenHelper.setDealersScreenOpen(true);
		// Only the first tab's type is tracked as the opening screen; types other than 1 to 4 send
		// nothing.
		if (!items.isEmpty()) {
			switch (items.get(0).type) {
				case 1:
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_1, getClass());
					break;
				case 2:
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_2, getClass());
					break;
				case 3:
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_3, getClass());
					break;
				case 4:
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_4, getClass());
					break;
			}
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	// Page change callback: updates the toolbar, the stored position and analytics for the tab at this position.
	@Override
	public void onPageSelected(int position) {
		viewModel.configureToolbar(position, toolbar, null);
		viewModel.setTabPosition(position);
		// When the presenter has no tab for this position, nothing runs after the toolbar and
		// position update. Types outside 1 to 4 skip analytics but still reach notifyTabActive.
		DealersHomePresenter.TabItem item = viewModel.getTab(position);
		if (item != null) {
			switch (item.type) {
				case 1:
					analytics.trackEvent(StringRes.event_dealers_tab_type_1);
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_1, getClass());
					break;
				case 2:
					analytics.trackEvent(StringRes.event_dealers_tab_type_2);
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_2, getClass());
					break;
				case 3:
					analytics.trackEvent(StringRes.event_dealers_tab_type_3);
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_3, getClass());
					break;
				case 4:
					analytics.trackEvent(StringRes.event_dealers_tab_type_4);
					analytics.trackScreen(getHostActivity(), StringRes.screen_dealers_tab_type_4, getClass());
					break;
			}
			notifyTabActive(item);
		}
	}

	/**
	 * Acts only for type 3. The first DealerDetailFragment found among the child fragments gets
	 * showFilterDialog, and the loop stops there.
	 */
	private void notifyTabActive(DealersHomePresenter.TabItem item) {
		if (item.type == 3) {
			for (Fragment fragment : getChildFragmentManager().getFragments()) {
				if (fragment instanceof DealerDetailFragment) {
					((DealerDetailFragment) fragment).showFilterDialog();
					break;
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_dealer_tabs, container, false);
	}

	@Override
	public void onDestroy() {
		// Both flags are cleared before the base onDestroy runs.
		AccessTokenHelper accessTokenHelper = AccessTokenHelper.INSTANCE;
		accessTokenHelper.setDealersScreenOpen(false);
		accessTokenHelper.setTabSwitchPending(false);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		AccessTokenHelper accessTokenHelper = AccessTokenHelper.INSTANCE;
		// A pending tab switch selects the tab at index 2 of the TabLayout found in the host
		// activity's views, which needs at least three tabs, and then clears the flag.
		if (accessTokenHelper.isEnabled() && accessTokenHelper.isTabSwitchPending()) {
			TabLayout tabLayout = requireActivity().findViewById(ViewIds.tab_layout);
			tabLayout.getTabAt(2).select();
			accessTokenHelper.setTabSwitchPending(false);
			accessTokenHelper.setTabSwitchPending(false);
		}

		// A pending search opens dealer search through the presenter and then clears its flag, so
		// it runs only once.
		if (accessTokenHelper.isEnabled() && accessTokenHelper.isSearchPending()) {
			viewModel.openDealerSearch();
			accessTokenHelper.setSearchPending(false);
		}
	}

	/**
	 * Receives VehicleIcon values from observeNavigation and restyles the toolbar with them.
	 */
	void applyState(VehicleIcon state) {
		ToolbarStyler.apply(toolbar, state);
	}

	/**
	 * Fed by combineLatest, so it first runs once both the calculator events and the tab position
	 * have emitted, then again on each new value of either. The toolbar is configured for that tab
	 * with that step.
	 */
	private void applyFilter(Pair<DealersInteractor.CalculationStep, Integer> pair) {
		DealersInteractor.CalculationStep step = pair.first;
		Integer tabPosition = pair.second;
		viewModel.configureToolbar(tabPosition, toolbar, step);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerPresenter(viewModel);
		// Views are bound before subscribing, because every handler below uses the toolbar or the
		// viewPager.
		bindViews(view);
		// All five streams switch to the main thread, log errors with Timber, and are handed to
		// addDisposables.
		addDisposables(
		   viewModel.observeNavigation()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::applyState, timber.log.Timber::e),
		   viewModel.observeTabs()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::setupTabs, timber.log.Timber::e),
		   viewModel.observeFavorite()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::updateTitle, timber.log.Timber::e),
		   io.reactivex.Observable.combineLatest(viewModel.observeCalculatorEvents(),
			  viewModel.observeTabPosition(), Pair::create)
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::applyFilter, timber.log.Timber::e),
		   viewModel.observeMenuClicks()
			  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			  .subscribe(this::notifyChildFragments, timber.log.Timber::e)
		);
	}

	/**
	 * Each menu click calls onRetry on the first DealerDetailFragment child only.
	 */
	private void notifyChildFragments(Object unit) {
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof DealerDetailFragment) {
				((DealerDetailFragment) fragment).onRetry();
				break;
			}
		}
	}

	@Override
	public String getScreenName() {
		// The screen name comes from ServiceLocator's table of main screens.
		return ServiceLocator.mainScreens.dealers;
	}
}
