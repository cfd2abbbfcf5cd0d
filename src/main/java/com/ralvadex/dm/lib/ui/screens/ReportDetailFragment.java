/*
 * Lists reports from a ReportsHistoryViewModel under a toolbar whose menu icon follows the model's
 * date-range flag. Creating the view logs an analytics event. onViewCreated then finds the views,
 * builds the toolbar and list, subscribes to the flag and the load state, and last asks the model
 * to load reports. Picking a row opens that report through the model.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Report;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.report.dealer.ReportsHistoryViewModel;
import com.ralvadex.dm.lib.report.ui.ReportAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class ReportDetailFragment extends BaseFragment {
    ReportsHistoryViewModel presenter;
    DateTextFormatter formatter;

    private Toolbar toolbar;
    private DataContainer dataContainer;
    private RecyclerView recyclerView;
    private ActionMenuItemView favoriteItem;

    @Override
    protected Integer getMenuResId() {
        return StringRes.z5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Logged each time the view is inflated, including after the fragment is recreated.
        analytics.logEvent(StringRes.T1);

        return inflater.inflate(LayoutIds.b1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        registerPresenter(presenter);

        toolbar = view.findViewById(ViewIds.Bg);
        dataContainer = view.findViewById(ViewIds.F3);
        recyclerView = view.findViewById(ViewIds.Lc);

        // setupToolbar must run before the subscriptions, because updateFavoriteIcon depends on
        // the favoriteItem it looks up.
        setupToolbar();
        setupList();

        // The range flag drives the favorite icon; these streams are not moved to another scheduler here
        // and the first one has no error handler.
        addDisposables(presenter.isDateRangeSet()
                        .subscribe(this::updateFavoriteIcon),
                presenter.getState()
                        .subscribe(this::onDataStateChanged, timber.log.Timber::e));

        // Loading is requested only after the list and the state subscription exist, so the state
        // stream is already observed when loading starts.
        presenter.loadReports();
    }

    protected void onDataStateChanged(LoadState dataState) {
        dataContainer.setDataState(dataState);
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.pp);

        toolbar.setNavigationIcon(DrawableRes.h6);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        toolbar.inflateMenu(DealerPopupTitles.D);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);

        // May come back null. updateFavoriteIcon checks for that before using it.
        favoriteItem = toolbar.findViewById(ViewIds.l);
    }

    private void setupList() {
        MultiTypeAdapter adapter = new MultiTypeAdapter<>();

        // A row click passes its Report on to onReportSelected.
        adapter.registerRenderer(new ReportAdapter(getContext(), formatter, this::onReportSelected));

        adapter.setItems(presenter.getReports());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onReportSelected(Report report) {
        presenter.openReport(report);
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private boolean onMenuItemSelected(MenuItem item) {
        // The same id used to find favoriteItem triggers navigateBack. Other items go to the
        // fragment's default options handling.
        if (item.getItemId() == ViewIds.l) {
            presenter.navigateBack();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * ActionMenuItemView is restricted to the AppCompat library, hence the suppressed lint
     * warning.
     */
    @SuppressLint("RestrictedApi")
    private void updateFavoriteIcon(boolean favorite) {
        // Skipped when the item view was not found or the fragment is detached. True picks one
        // drawable, false the other.
        if (favoriteItem != null && getContext() != null) {
            favoriteItem.setIcon(getContext().getDrawable(favorite ? DrawableRes.k6 : DrawableRes.j6));
        }
    }
}
