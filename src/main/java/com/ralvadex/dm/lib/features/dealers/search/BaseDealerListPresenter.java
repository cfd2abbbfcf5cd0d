/*
 * Routes a Dealer picked on another screen back into the inherited dealer-click handling. The
 * constructor subscribes onEventReceived to navigator keys 13 and 12, and clearDisposables
 * unsubscribes both. openDealerSearch and publishDealerUpdate open screens for a result, with
 * request codes 2 and 3, using the inherited createSearchInfo. When an event carrying a Dealer
 * arrives, the dealer is delayed 100 ms and then passed to onDealerClicked on the main thread.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersScreens;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public abstract class BaseDealerListPresenter extends DealerListPresenter {

  /**
   * Delay between receiving a dealer event and calling onDealerClicked.
   */
  private static final long TIMEOUT_ON_ITEM_CLICKED_IN_MILLISECONDS = 100L;

  private final Navigator navigator;

  protected BaseDealerListPresenter(BaseActivity baseActivity,
                                    UserSessionManager userSessionManager,
                                    CatalogRepository catalogRepository, DealersInteractor dealerRepository,
                                    LocationRepository dealerSearchSource, ApplicationRepositoryRx applicationRepository,
                                    TokenProvider appContext, Navigator navigator) {
    super(baseActivity, userSessionManager,
      catalogRepository, dealerRepository,
      dealerSearchSource, applicationRepository, appContext, navigator);

    this.navigator = navigator;

    // Both keys share one handler; clearDisposables removes the same two keys, so any new key
    // added here needs a matching unsubscribe there.
    navigator.subscribe(13, this::onEventReceived);
    navigator.subscribe(12, this::onEventReceived);
  }

  @Override
  public void openDealerSearch() {
    navigator.navigateForResult(ServiceLocator.dealersHolder.selectFavoritesScreen(createSearchInfo()), 2);
  }

  @Override
  public void clearDisposables() {
    super.clearDisposables();

    navigator.unsubscribe(13);
    navigator.unsubscribe(12);
  }

  public void publishDealerUpdate() {
    navigator.navigateForResult(ServiceLocator.dealersHolder.selectDealerSearchScreen(createSearchInfo()), 3);
  }

  /**
   * Only a Bundle holding KEY_DEALER with a non-null value leads to a click; any other event, a
   * bundle without the key, or a null dealer is ignored.
   */
  protected void onEventReceived(Object event) {
    if (event instanceof Bundle) {
      final Bundle bundle = (Bundle) event;
      DealersScreens dealersScreens = ServiceLocator.dealersHolder;
      if (bundle.containsKey(dealersScreens.KEY_DEALER)) {
        // The stored Serializable must be a Dealer, or this cast throws.
        final com.melvitec.sdk.model.Dealer dealer = (Dealer) bundle.getSerializable(
                dealersScreens.KEY_DEALER);

        if (dealer != null) {
          // The delayed emission is registered through addDisposable so it is tracked with the
          // presenter's other subscriptions, and errors are only logged through Timber.
          addDisposable(Single.just(dealer)
                  .delay(TIMEOUT_ON_ITEM_CLICKED_IN_MILLISECONDS,
                          TimeUnit.MILLISECONDS)
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .subscribe(this::onDealerClicked, timber.log.Timber::e));
        }
      }
    }
  }

  @Override
  public void initialize(RxPermissions owner, final Bundle savedState) {
    super.initialize(owner, savedState);
  }

  /**
   * Always null here; subclasses can override it.
   */
  public Integer getRequestCode() {
    return null;
  }

  public void onDealersLoaded() {
  }
}
