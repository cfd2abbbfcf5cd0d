/*
 * Runs a dealer search screen. A toolbar search view forwards every query change to the injected
 * DealerSearchPresenter. A RecyclerView shows the presenter's adapter items through a multi-type
 * adapter with renderers for the empty placeholder, dealers and actions. onCreate wires the views,
 * the search, the adapter and a main-thread subscription that pushes the presenter's view state
 * into the data container. It then binds the search with an RxPermissions instance and search
 * parameters taken from the intent. Tapping a dealer asks the presenter to open that dealer's
 * details, and the intent can override the tracking id.
 */
package com.ralvadex.dm.lib.features.services.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerCompactAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.adapters.actions.ActionAdapter;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;
import com.ralvadex.dm.lib.presenters.DealerSearchPresenter;

import java.io.Serializable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SelectDealerSearchActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    protected DataContainer dataContainer;
    protected ValueFormatter formatter;
    protected SearchView searchView;

    protected Toolbar toolbar;
    /**
     * Set by SelectDealerSearchActivityInjector together with formatter. Both must be present
     * before onCreate builds the adapter and binds the search.
     */
    protected DealerSearchPresenter presenter;

    /**
     * Needs toolbar to be assigned already, so it runs after the findViewById calls in onCreate.
     * The listener captures closeIcon, so the icon's visibility follows each query change.
     */
    private void setupSearchView() {
        // Inflate the search menu
        this.toolbar.inflateMenu(DealerPopupTitles.searchMenu);
        // Find and configure the menu search
        MenuItem item = this.toolbar.getMenu().findItem(ViewIds.actionSearch);
        searchView = (SearchView) item.getActionView();
        // R here is the appcompat R, so these ids name the SearchView's own text field and close
        // button rather than views in this layout.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        if (searchEditText != null)
            searchEditText.setTextAppearance(this, TextStyleIds.searchText);

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        // Set listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, because the
                // presenter already receives every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (DisplayUtils2.isBlank(s)) {
                    // The String is blank.
                    closeIcon.setVisibility(View.GONE);
                } else {
                    // The String is not blank.
                    closeIcon.setVisibility(View.VISIBLE);
                }
                // Every change is forwarded, including clearing to an empty string, so the
                // presenter gets the raw text and not the null that currentQuery() returns for an
                // empty field.
                presenter.setQuery(s);
                return true;
            }

        });
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // The view defaults to iconified, but setting iconified to false here opens the field at
        // once, and requestFocusFromTouch then moves focus into it.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        // Hide the close icon while the query is empty.
        if (TextUtils.isEmpty(searchView.getQuery().toString())) {
            closeIcon.setVisibility(View.GONE);
        }
    }

    /** The query typed in the search view; null while the field is empty. */
    protected String currentQuery() {
        String query = searchView.getQuery().toString();
        // Only a zero-length query maps to null. Whitespace-only text such as "  " is returned as
        // is, even though the change listener treats it as blank.
        return TextUtils.isEmpty(query) ? null : query;
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onDealerSelected(DealerHolder holder, int position) {
        presenter.openDealerDetails(holder.getDealer());
    }

    protected MultiTypeAdapter<Object> createAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        // The placeholder renderer asks the presenter to refresh location dealers each time its
        // row is bound, so the refresh runs again whenever the placeholder is rebound.
        adapter.registerRenderer(new TelematicsEmptyAdapter(this) {

            @Override
            public void bind(EmptyPlaceholder data, TelematicsEmptyViewHolder viewHolder) {
                super.bind(data, viewHolder);
                // Refresh
                presenter.refreshLocationDealers();
            }
        });
        // Dealer rows report selection to onDealerSelected, which ignores the position and opens
        // details for the holder's dealer. Action rows send clicks to presenter.onFilterClicked.
        adapter.registerRenderer(new DealerCompactAdapter(this, this.formatter, this::onDealerSelected));
        adapter.registerRenderer(new ActionAdapter(this, presenter::onFilterClicked));
        return adapter;
    }

    protected void setDataState(LoadState state) {
        dataContainer.setDataState(state);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activitySelectDealerSearch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolbar = findViewById(ViewIds.toolbar);
        this.dataContainer = findViewById(ViewIds.dataContainer);
        this.recyclerView = findViewById(ViewIds.dealerList);

        // Title
        toolbar.setTitle(StringRes.selectDealer);
        // Nav Icon
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Search
        setupSearchView();
        // Create the adapter
        MultiTypeAdapter<Object> adapter = createAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);

        // The view-state subscription is passed to the base activity's addDisposables. It observes
        // on the main thread because setDataState changes views.
        addDisposables(
             // Manage the State of the view
                presenter.viewState.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setDataState)
        );
        // Subscribe Adapter to the DataSource
        adapter.setItems(this.presenter.getAdapterItems());
        // Search parameters come from the intent when present
        DealerSearchInfo searchInfo = new DealerSearchInfo();

        // Falls back to an empty DealerSearchInfo when there are no extras or SEARCH_INFO is
        // missing or of another type, so bindSearch always receives a non-null value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("SEARCH_INFO");
            if (serializable instanceof DealerSearchInfo) {
                searchInfo = (DealerSearchInfo) serializable;
            }
        }
        // Binding comes last, once the adapter items and the view-state subscription are in place.
        // The RxPermissions instance is built for this activity.
        this.presenter.bindSearch(new com.tbruyelle.rxpermissions2.RxPermissions(this), searchInfo);
    }

    @Override
    protected Integer getTrackingId() {
        // A missing extra reads as the default 0, which falls back to the base id. For example,
        // SEARCH_SCREEN_NAME set to 5 returns 5.
        int id = getIntent().getIntExtra("SEARCH_SCREEN_NAME", 0);
        if (id != 0)
            return id;
        else
            return super.getTrackingId();
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

}
