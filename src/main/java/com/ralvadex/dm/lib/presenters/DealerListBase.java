/*
 * Loads a dealer list for display and reports the tapped dealer through the abstract
 * onDealerSelected. onLoad waits for three results together: the subclass's dealer search pair,
 * the device location and the availability flag. buildSearchResult turns them into a flat list of
 * header items and DealerHolder rows, which updateItems pushes into the shared adapter.
 * createSource builds the adapter delegates and the linear, divided layout once and reuses them.
 * Load failures switch the view to the error state and raise messageState.
 */
package com.ralvadex.dm.lib.presenters;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDetailViewHolder;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public abstract class DealerListBase extends NavigableViewModel {
    private final CatalogRepository dealerStore;
    protected LocationRepository repository;
    /**
     * Passed to requestLocation in onLoad; it is built from the activity in the constructor.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions tapCounter;

    protected RecyclerViewConfig layoutConfig;
    protected ValueFormatter valueFormatter;
    protected DateTextFormatter dateFormatter;
    private ObservableBoolean refreshFlag;
    /** True while the message that the load failed is shown instead of the list. */
    private final ObservableBoolean messageState = new ObservableBoolean(false);


    public DealerListBase(BaseActivity baseActivity, UserSessionManager userSessionManager,
                          ValueFormatter valueFormatter,
                          DateTextFormatter dateFormatter, LocationRepository searchableRepository,
                          CatalogRepository bookableDealerRepository, Navigator navigator) {
        super(baseActivity, userSessionManager);
        // Starts as true.
        this.refreshFlag = new ObservableBoolean(true);
        this.repository = searchableRepository;
        this.tapCounter = new com.tbruyelle.rxpermissions2.RxPermissions(baseActivity);
        this.valueFormatter = valueFormatter;
        this.dateFormatter = dateFormatter;
        this.dealerStore = bookableDealerRepository;

        ZonedDateTime.now();
    }

    private void onDealerEvent(HeaderItem headerItem) {
        onRefreshed();
    }

    /**
     * Called only from createSource under its null-config guard, so the delegates are added once;
     * calling it again would add duplicate delegates to the adapter.
     */
    protected void setupAdapters() {
        // Clicks on header items are forwarded to the onRefreshed hook.
        this.adapter.addDelegate(new ContextItemDelegate(getContext(), this::onDealerEvent));
        this.adapter.addDelegate(new DealerListAdapter(getContext(), this.valueFormatter, this.dateFormatter,
                new DealerListAdapter.DealerActionListener() {
                    // Phone clicks and row clicks both report the dealer through onDealerSelected;
                    // favourite clicks do nothing.
                    @Override
                    public void onPhoneClick(Object item, int adapterPosition) {
                        onDealerSelected((Dealer) item);
                    }

                    @Override
                    public void onItemClick(Object item, int adapterType) {
                        onDealerSelected((Dealer) item);
                    }

                    @Override
                    public void onFavoriteClick(Object item, int adapterType) {
                    }
                }) {
            @Override
            public void onBindViewHolder(DealerHolder dealerHolder, DealerDetailViewHolder viewHolder) {
                super.onBindViewHolder(dealerHolder, viewHolder);
                // The favourite icon is hidden on every bound row.
                viewHolder.favoriteIcon.setVisibility(View.GONE);
            }
        });
    }

    protected void updateItems(List<Object> headerItem) {
        // An empty result leaves the adapter untouched, so rows from an earlier load stay in place
        // while onNext marks the view empty.
        if (!headerItem.isEmpty()) {
            this.adapter.setItems(headerItem);
            this.adapter.notifyDataSetChanged();
        }
    }

    public abstract void onDealerSelected(Dealer dealer);

    public abstract Single<Pair<DealerSearchResponse, DealerSearchResponse>> fetchDealerSearch();

    @Override
    public RecyclerViewConfig createSource() {
        // The config and its adapters are built on the first call only; later calls return the
        // cached instance.
        if (this.layoutConfig == null) {
            setupAdapters();
            RecyclerViewConfig.RecyclerViewConfigBuilder layoutFactory = createLayoutBuilder(this.adapter);

            layoutFactory.setLayoutManagerFactory(LinearLayoutManager::new);
            layoutFactory.setHasFixedSize(true);
            layoutFactory.addItemDecoration(new DrawableDividerDecoration(getBaseActivity(), 1));

            this.layoutConfig = layoutFactory.build(getBaseActivity());
        }
        return this.layoutConfig;
    }

    /**
     * Subclasses can override this to supply a different builder for the same adapter.
     */
    protected RecyclerViewConfig.RecyclerViewConfigBuilder createLayoutBuilder(CompositeAdapter streamAdapter) {
        return new RecyclerViewConfig.RecyclerViewConfigBuilder(streamAdapter);
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        return NavigableViewModel.NavigationAction.CLOSE;
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.dealerListTitle;
    }

    protected void onRefreshed() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        setEmpty(false);
        // Single.zip emits once, and only after all three sources succeed; if any one fails, the
        // whole load goes to onError. The work is subscribed on the IO scheduler and results are
        // delivered on the main thread, where the adapter and bound flags are touched.
        io.reactivex.Observable observable = Single.zip(
                this.fetchDealerSearch(),
                this.repository.requestLocation(this.tapCounter),
                this.dealerStore.isAvailable(),
                this::buildSearchResult)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingObserver<List<Object>> observer = new ErrorForwardingObserver<List<Object>>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The error state and message are set after the base handler has reported the
                // error.
                viewState.setValue(LoadState.ERROR);
                messageState.set(true);
            }

            @Override
            public void onNext(List<Object> headerItem) {
                super.onNext(headerItem);
                // A successful emission clears any earlier failure message before the list is
                // updated.
                messageState.set(false);
                updateItems(headerItem);
                setEmpty(headerItem.isEmpty());
                // An empty result sets both the empty and the loading flags to true; a non-empty
                // one clears both.
                setLoading(headerItem.isEmpty());
            }
        };

        observable.subscribeWith(observer);
        // The observer is registered with the view model's disposables so the subscription can be
        // disposed along with the others.
        addDisposable((Disposable)observer);

    }


    protected List<Object> buildSearchResult(Pair<DealerSearchResponse, DealerSearchResponse> dealerSearchResponse, Location2 location, boolean isAvailable) {
        // When the main search returns no dealers, the result is empty even if favourites were
        // found.
        if (dealerSearchResponse.first.getResult().isEmpty()) {
            return new ArrayList<>();
        } else {
            List<Object> newList = new ArrayList();
            List<Dealer> locations = new ArrayList();

            locations.addAll(dealerSearchResponse.first.getResult());
            List<Dealer> favourites = dealerSearchResponse.second.getResult();

            // Favourites come first, under a header whose show-all flag is set when the favourites
            // response's total exceeds 3.
            if (favourites.size() > 0) {
                newList.add(new HeaderItem("FAVOURITES_ID", StringRes.favouriteDealers, StringRes.showAllDealers, dealerSearchResponse.second.getTotal() > 3));
                // At most three favourites are listed; for example, 5 favourites give the first 3,
                // and 2 give both.
                newList.addAll(buildDealerItems(favourites.subList(0, (favourites.size() > 3) ? 3 : (favourites.size())), isAvailable));
            }

            if (locations.size() > 0) {
                // The section header reads "nearby" when the location has coordinates and "all
                // dealers" otherwise.
                if (location.getCoordinates() != null) {
                    newList.add(new HeaderItem(StringRes.nearbyDealers));
                } else {
                    newList.add(new HeaderItem(StringRes.allDealers));
                }
                newList.addAll(buildDealerItems(locations, isAvailable));
            }

            return newList;
        }
    }

    public ObservableBoolean getMessageState() {
        return messageState;
    }

    public ObservableBoolean getRefreshFlag() {
        return this.refreshFlag;
    }

    /**
     * Wraps each dealer in a DealerHolder with the same availability flag and keeps input order;
     * an empty input gives an empty list.
     */
    protected List<DealerHolder> buildDealerItems(List<Dealer> dealerStream, boolean isAvailable) {
        List<DealerHolder> dealerPresentableResults = new ArrayList<>();
        if (!dealerStream.isEmpty()) {
            for (Dealer dealer : dealerStream) {
                DealerHolder located = new DealerHolder(dealer, isAvailable);
                dealerPresentableResults.add(located);
            }
        }

        return dealerPresentableResults;
    }
}
