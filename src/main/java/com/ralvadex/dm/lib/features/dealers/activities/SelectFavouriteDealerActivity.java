/*
 * Lets the user pick a favourite dealer from a paged compact list. onCreate binds the toolbar,
 * DataContainer and RecyclerView. It builds a MultiTypeAdapter with a placeholder renderer that
 * asks for more results and a DealerCompactAdapter whose taps open the chosen dealer. It then
 * subscribes to the presenter's load state and starts loading with the search info taken from the
 * intent.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerCompactAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

public class SelectFavouriteDealerActivity extends BaseActivity {

    /**
     * Set by SelectFavouriteDealerActivityInjector. createAdapter passes it to
     * DealerCompactAdapter, so it must be present before onCreate.
     */
    ValueFormatter valueFormatter;

    DealerSearchPresenter presenter;

    /**
     * View references, assigned from the layout in onCreate; the injector does not touch them.
     */
    Toolbar toolbar;
    DataContainer dataContainer;
    RecyclerView recyclerView;

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activitySelectFavouriteDealer;
    }

    protected MultiTypeAdapter<Object> createAdapter() {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        // Binding the placeholder row calls presenter.loadMore, so bringing it into the list
        // triggers the next page. Rebinding can request again.
        adapter.registerRenderer(new TelematicsEmptyAdapter(this) {
            @Override
            public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
                super.bind(item, holder);
                presenter.loadMore();
            }
        });
        adapter.registerRenderer(new DealerCompactAdapter(this, valueFormatter, this::onFavouriteSelected));
        return adapter;
    }

    /**
     * Only the dealer inside the DealerHolder is passed on; the row position is ignored.
     */
    private void onFavouriteSelected(DealerHolder item, int position) {
        presenter.openDealer(item.getDealer());
    }

    protected void showDataState(LoadState dataState) {
        dataContainer.setDataState(dataState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(ViewIds.toolbar);
        dataContainer = findViewById(ViewIds.dataContainer);
        recyclerView = findViewById(ViewIds.recyclerView);
        toolbar.setTitle(StringRes.selectFavouriteDealerTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        MultiTypeAdapter<Object> adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-state changes are moved to the main thread before reaching setDataState, because
        // that call updates views.
        addDisposables(
                presenter.viewState.asObservable()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDataState)
        );
        adapter.setItems(presenter.getItems());
        Bundle arguments = getIntent().getExtras();
        // searchInfo starts as a freshly constructed DealerSearchInfo. It is replaced only when
        // the extras hold a DealerSearchInfo under KEY_SEARCH_INFO, so load never receives null.
        // Missing or differently typed values keep the default.
        DealerSearchInfo searchInfo = new DealerSearchInfo();
        if(arguments != null) {
            Object arg = arguments.getSerializable(ServiceLocator.dealersHolder.KEY_SEARCH_INFO);
            if(arg instanceof DealerSearchInfo) {
                searchInfo = (DealerSearchInfo) arg;
            }
        }
        presenter.load(new com.tbruyelle.rxpermissions2.RxPermissions(this), searchInfo);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }
}
