/*
 * Shows one employee's ratings screen: a toolbar with back navigation and two menu actions, a list
 * whose rows are drawn by several renderers, and a progress bar. After the view is created, the
 * fragment registers the presenter, binds views, builds the toolbar and then the list, and last
 * subscribes to the presenter's loading state. Each onStart asks the presenter to load ratings
 * again. The presenter is the only source of data and actions: button and menu callbacks call into
 * it, and its streams drive view visibility and the rate menu item.
 */
package com.ralvadex.dm.lib.ui.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.employees.adapters.EmployeeRatingAdapter;
import com.ralvadex.dm.lib.employees.adapters.EmployeeSearchAdapter;
import com.ralvadex.dm.lib.employees.adapters.SectionVisibilityAdapter;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeRatingViewModel;

import timber.log.Timber;

public class ItemListFragment extends BaseFragment {

    /**
     * Both fields are filled by ItemListFragmentInjector before the fragment is used;
     * dateFormatter is only handed to the rating row renderer.
     */
    EmployeeRatingViewModel presenter;
    DateTextFormatter dateFormatter;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ContentLoadingProgressBar progressBar;

    private MenuItem primaryMenuItem;
    private MenuItem secondaryMenuItem;

    private void onRefreshClicked(View view) {
        presenter.callEmployee();
    }

    private void onSyncClicked(View view) {
        presenter.emailEmployee();
    }

    private void onNavigateUp(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Only the rate and dealer items are consumed and return true; any other item returns false so
     * it is not treated as handled. The dealer item first shows a message through the base class
     * analytics field, then asks the presenter to load the dealer.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_rate) {
            presenter.openRate();
            return true;
        } else if (item.getItemId() == ViewIds.action_dealer) {
            analytics.showMessage(StringRes.employee_action_message);
            presenter.loadDealer();
            return true;
        }

        return false;
    }

    /**
     * READY shows the list and the dealer menu item, LOADING shows only the progress bar, and any
     * other state hides all three.
     */
    protected void showState(LoadState state) {
        recyclerView.setVisibility(state == LoadState.READY ? View.VISIBLE : View.GONE);
        secondaryMenuItem.setVisible(state == LoadState.READY);
        progressBar.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }

    protected void setupRecycler() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setItems(presenter.getItems());

        adapter.registerRenderer(new EmployeeSearchAdapter(getContext()));
        // The section row's two click callbacks go to callEmployee and emailEmployee on the
        // presenter.
        adapter.registerRenderer(new SectionVisibilityAdapter(getContext(),
                view -> onRefreshClicked(view),
                view -> onSyncClicked(view)));
        adapter.registerRenderer(new ContextItemDelegate(getContext()));
        adapter.registerRenderer(new EmployeeRatingAdapter(getContext(), dateFormatter));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DrawableDividerDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    protected void setupToolbar() {
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onNavigateUp(view));

        // The rate item starts hidden and is shown only once observeRatingEnabled emits true,
        // observed on the main thread because it changes a menu item.
        toolbar.inflateMenu(DealerPopupTitles.employee_profile);
        primaryMenuItem = toolbar.getMenu().findItem(ViewIds.action_rate);
        primaryMenuItem.setVisible(false);
        secondaryMenuItem = toolbar.getMenu().findItem(ViewIds.action_dealer);

        toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));

        addDisposables(presenter.observeRatingEnabled()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(enabled -> setFavoriteVisible(enabled),
                        e -> Timber.e(e)));
    }

    protected void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.toolbar);
        recyclerView = view.findViewById(ViewIds.employee_profile_list);
        progressBar = view.findViewById(ViewIds.progress_bar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_employee_profile, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back to this screen reloads the ratings.
        presenter.loadRatings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerPresenter(presenter);

        // Order matters: setupToolbar must run before the loading-state subscription, because
        // showState writes to secondaryMenuItem, which setupToolbar looks up.
        bindViews(view);
        setupToolbar();
        setupRecycler();

        addDisposables(presenter.getLoadingState().subscribe(state -> showState(state), e -> Timber.e(e)));
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_employee_profile;
    }

    /**
     * The null check makes a call before setupToolbar do nothing.
     */
    protected void setFavoriteVisible(boolean visible) {
        if (primaryMenuItem != null) {
            primaryMenuItem.setVisible(visible);
        }

    }
}
