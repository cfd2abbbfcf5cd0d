/*
 * Lists the results of a dealer or employee search in a RecyclerView inside a DataContainer.
 * onCreate builds a MultiTypeAdapter with renderers for dealers, employees and an empty
 * placeholder, and gives it the presenter's item collection. It subscribes to the presenter's load
 * state and favourite requests, then initialises the presenter from the intent's search type and
 * text. Row actions, favourite confirmations and back presses are all forwarded to
 * SearchResultsPresenter.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.search.model.SearchType;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.SearchResultAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.search.SearchResultsPresenter;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class SearchItemsListActivity extends BaseActivity {

    /**
     * These fields are not assigned in this class. The formatters must be set before createAdapter
     * runs, because DealerListAdapter receives them at construction.
     */
    SearchResultsPresenter presenter;
    ValueFormatter valueFormatter;
    DateTextFormatter dateFormatter;

    private Toolbar toolbar;
    private DataContainer dataContainer;
    private RecyclerView recyclerView;
    private DealerListAdapter searchAdapter;
    private SearchResultAdapter employeeSearchSource;
    /**
     * Search text from the intent extras. It is still null when createAdapter first runs, since
     * onCreate reads the extras only afterwards.
     */
    private String searchText;

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activitySearchItemsList;
    }

    @Override
    public void onBackPressed() {
        // super is not called; finishing is delegated to presenter.finish. The toolbar's
        // navigation button takes the same route through onNavigationClick.
        presenter.finish();
    }

    protected MultiTypeAdapter<Object> createAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        searchAdapter = new DealerListAdapter(this, valueFormatter, dateFormatter, new DealerListAdapter.DealerActionListener() {
            @Override
            public void onPhoneClick(Object holder, int position) {
                // A phone tap opens the dealer details screen for that row's Dealer.
                presenter.openDealerDetails((Dealer) holder);
            }

            @Override
            public void onFavoriteClick(Object holder, int position) {
                // Only Dealer rows can be favourited; other row types are ignored here.
                if(holder instanceof Dealer) {
                    presenter.onFavoriteClicked((Dealer) holder);
                }
            }

            @Override
            public void onItemClick(Object holder, int position) {
                if(holder != null) {
                    presenter.onItemSelected(holder);
                }
            }
        });
        // When called from onCreate, searchText is still null, so onCreate repeats both setQuery
        // calls after reading the extras.
        searchAdapter.setQuery(searchText);
        employeeSearchSource = new SearchResultAdapter(this, this::onEmployeeSelected);
        employeeSearchSource.setQuery(searchText);
        adapter.registerRenderer(searchAdapter);
        adapter.registerRenderer(employeeSearchSource);

        // Each time the placeholder row is bound, the next page is requested, so scrolling it into
        // view drives paging. Rebinding can request again.
        adapter.registerRenderer(new TelematicsEmptyAdapter(this) {
            @Override
            public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
                super.bind(item, holder);
                presenter.loadNextPage();
            }
        });
        return adapter;
    }

    /**
     * Called after the favourite dialog is confirmed; it passes the dealer to
     * presenter.toggleFavorite.
     */
    protected void openDealer(Dealer dealer) {
        presenter.toggleFavorite(dealer);
    }

    protected void showDataState(LoadState dataState) {
        dataContainer.setDataState(dataState);
    }

    /**
     * Only Dealers and Employees set a title; any other SearchType leaves the toolbar title as it
     * was.
     */
    protected void updateTitle(SearchType type) {
        switch (type) {
            case Dealers:
                toolbar.setTitle(StringRes.dealersTitle);
                break;
            case Employees:
                toolbar.setTitle(StringRes.employeesTitle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(ViewIds.toolbar);
        dataContainer = findViewById(ViewIds.dataContainer);
        recyclerView = findViewById(ViewIds.recyclerView);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        MultiTypeAdapter<Object> adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // viewState drives the DataContainer's loading display. Each Dealer emitted by
        // observeDealers opens the favourite confirmation dialog. Both subscriptions are
        // registered with addDisposables.
        addDisposables(presenter.viewState.asObservable()
                .subscribe(this::showDataState),
                presenter.observeDealers()
                .subscribe(this::showFavoriteDialog));
        adapter.setItems(presenter.getAdapterItems());
        Bundle arguments = getIntent().getExtras();
        // init, the title and both queries depend on the extras; with none, all three are skipped.
        if(arguments != null) {
            SearchType searchType = (SearchType) arguments.getSerializable(ServiceLocator.dealersHolder.KEY_SEARCH_TYPE);
            searchText = arguments.getString(ServiceLocator.dealersHolder.KEY_SEARCH_TEXT);
            presenter.init(new com.tbruyelle.rxpermissions2.RxPermissions(this), searchType, searchText);
            updateTitle(searchType);
            if(searchAdapter != null) {
                searchAdapter.setQuery(searchText);
            }
            if(employeeSearchSource != null) {
                employeeSearchSource.setQuery(searchText);
            }
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onEmployeeSelected(EmployeeSearchItem item) {
        presenter.onItemSelected(item);
    }

    /**
     * Builds the favourite confirmation. Confirming goes through onFavoriteConfirmed to
     * openDealer, while cancelling only dismisses the dialog.
     */
    protected void showFavoriteDialog(Dealer dealer) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(this);
        builder.setIcon(getDrawable(DrawableRes.favoriteDealerDialogIcon));
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(this, ColorIds.favoriteDealerDialogBackground));
        builder.setBodyText(getString(StringRes.favoriteDealerDialogText));
        builder.setPositiveTextRes(StringRes.favoriteDealerDialogConfirm);
        builder.setPositiveCallback((dialog, v) -> onFavoriteConfirmed(dealer, dialog, v));
        builder.setNegativeTextRes(StringRes.favoriteDealerDialogCancel);
        builder.setCancelListener(DialogInterface::dismiss);
        builder.build().show();
    }

    private void onFavoriteConfirmed(Dealer dealer, MaterialDialog dialog, DialogAction v) {
        openDealer(dealer);
    }
}
