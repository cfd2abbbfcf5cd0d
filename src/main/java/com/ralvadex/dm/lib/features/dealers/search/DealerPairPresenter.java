/*
 * Dealer list presenter built on DealerListBase that supplies a pair of nearby-dealer searches and
 * opens a chat screen for the chosen dealer. The base class receives the formatters, the location
 * and catalog repositories and the navigator. This class provides the search request, the back
 * action and the selection handling.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.util.Pair;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.presenters.DealerListBase;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import io.reactivex.Single;

public class DealerPairPresenter extends DealerListBase {

    private final DealersInteractor dealerRepo;
    private final Navigator navigator;

    public DealerPairPresenter(BaseActivity baseActivity, UserSessionManager prefs, ValueFormatter stringFormatter, DateTextFormatter dealerFormatter, LocationRepository geoLocator, CatalogRepository schedulers, DealersInteractor dealerRepo, Navigator navigator) {
        super(baseActivity, prefs, stringFormatter, dealerFormatter, geoLocator, schedulers, navigator);
        this.dealerRepo = dealerRepo;
        this.navigator = navigator;
    }

    @Override
    public void onDealerSelected(Dealer dealer) {
        navigator.replaceWith(ServiceLocator.dealersHolder.chatScreen(dealer, null));
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        return NavigableViewModel.NavigationAction.BACK;
    }

    @Override
    public void onNavigationClick() {
        navigator.exit();
    }

    /**
     * Both requests are sales-only and not service, and the second one also asks for favorites.
     * Single.zip subscribes to both and pairs the results as (first request, second request) once
     * both succeed. If either request fails, the whole result fails.
     */
    @Override
    public Single<Pair<DealerSearchResponse, DealerSearchResponse>> fetchDealerSearch() {
        DealerSearchInfo serviceSearchInfo = new DealerSearchInfo();
        serviceSearchInfo.setIsService(false);
        serviceSearchInfo.setIsSales(true);

        DealerSearchInfo salesSearchInfo = new DealerSearchInfo();
        salesSearchInfo.setIsService(false);
        salesSearchInfo.setIsSales(true);
        salesSearchInfo.setIsFavorite(true);
        return Single.zip(
                dealerRepo.searchDealersNearby(serviceSearchInfo),
                dealerRepo.searchDealersNearby(salesSearchInfo), Pair::new);
    }
}
