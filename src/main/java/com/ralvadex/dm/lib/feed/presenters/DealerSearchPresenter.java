/*
 * Narrows the shared dealer-list search to a set of dealer ids taken from the launch arguments. On
 * a dealer tap, it hands the dealer to the injected OfferPresenter and reloads the list.
 * initialize stores the ids before delegating to the base class, createSearchInfo later copies
 * them into each DealerSearchInfo it builds, and observeCompanyFilter always reports no company
 * filter.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;

import java.util.List;

public class DealerSearchPresenter extends BaseDealerListPresenter {
  private final OfferPresenter dealerSelector;

  /**
   * Null until initialize runs, and still null if the arguments hold no DEALERS_IDS entry, since
   * Bundle.getStringArrayList returns null for a missing key.
   */
  private List<String> dealerIds;

  protected DealerSearchPresenter(BaseActivity activity, UserSessionManager sessionManager,
                                  CatalogRepository catalogRepository,
                                  LocationRepository locationRepository,
                                  DealersInteractor interactor,
                                  ApplicationRepositoryRx appRepository,
                                  TokenProvider sessionProvider,
                                  Navigator navigator,
                                  OfferPresenter dealerSelector) {
    super(activity, sessionManager, catalogRepository, interactor, locationRepository,
        appRepository, sessionProvider, navigator);
    this.dealerSelector = dealerSelector;
  }

  @Override
  public void onDealerClicked(Dealer dealer) {
    // The dealer goes to the OfferPresenter first; refresh then rebuilds the search through
    // createSearchInfo with the same dealerIds.
    dealerSelector.emitDealer(dealer);
    refresh();
  }

  @Override
  protected DealerSearchInfo createSearchInfo() {
    DealerSearchInfo searchInfo = new DealerSearchInfo();
    searchInfo.setDealers(dealerIds);
    return searchInfo;
  }

  @Override
  protected Single<Optional<String>> observeCompanyFilter() {
    return Single.just(Optional.empty());
  }

  @Override
  public void initialize(RxPermissions parent, Bundle args) {
    // Assigned before super.initialize so that any search the base class starts from that call
    // already sees the ids; args must be non-null here.
    dealerIds = args.getStringArrayList("DEALERS_IDS");
    super.initialize(parent, args);
  }
}
