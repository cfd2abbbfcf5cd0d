/*
 * Loads the special-deal feed for a dealer passed in a Bundle and exposes it to the view as a list
 * of feed item models plus a load state. loadFeed publishes the dealer, runs the interactor
 * request and moves stateSubject to LOADING and then to READY or ERROR before it fills items.
 * onItemClicked later reads the published dealer to build the intent for the offer screen.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerBase;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DealerFeedPresenter extends BaseViewModel {

    /**
     * Starts as BLANK and replays the latest state to every new subscriber.
     */
    public final io.reactivex.subjects.BehaviorSubject<LoadState> stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.BLANK);
    public ObservableList<Object> items = new ObservableList<>();
    /**
     * Holds the dealer from the last accepted loadFeed call and has no value until that call.
     */
    public io.reactivex.subjects.BehaviorSubject<Dealer> selectedDealer = io.reactivex.subjects.BehaviorSubject.create();
    private final DealersInteractor feedRepo;
    private final Navigator navigator;

    public DealerFeedPresenter(BaseActivity baseActivity, UserSessionManager prefs, DealersInteractor feedRepo, Navigator navigator) {
        super(baseActivity, prefs);
        this.feedRepo = feedRepo;
        this.navigator = navigator;
    }

    private void onSubscribed(Disposable disposable) {
        stateSubject.onNext(LoadState.LOADING);
    }

    private void onFeedLoaded(List<SpecialDealFeedItem> items) {
        stateSubject.onNext(LoadState.READY);
    }

    private void onFeedError(Throwable throwable) {
        stateSubject.onNext(LoadState.ERROR);
    }

    /**
     * A null bundle, or one with no dealer under "DEALER", makes the method return early and
     * leaves the state and items unchanged.
     */
    public void loadFeed(Bundle params) {
        if (params == null)
            return;
        DealerBase dealer = (Dealer) params.getSerializable("DEALER");

        if (dealer == null)
            return;

        selectedDealer.onNext((Dealer) dealer);

        // The doOn hooks set LOADING on subscription and READY or ERROR on the outcome. READY is
        // emitted by doOnSuccess before the observer below replaces the items.
        Single<List<SpecialDealFeedItem>> deals = feedRepo.getSpecialDeals(dealer.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSubscribed(disposable))
                .doOnSuccess(list -> onFeedLoaded(list))
                .doOnError(e -> onFeedError(e));
        // On success each feed item is converted with FeedItemModel.fromFeedItem, and the whole
        // list is swapped in with setAll, so an empty result clears the shown items.
        ErrorForwardingSingleObserver<List<SpecialDealFeedItem>> observer = new ErrorForwardingSingleObserver<List<SpecialDealFeedItem>>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(List<SpecialDealFeedItem> feedItems) {
                super.onSuccess(feedItems);
                final List<Object> feedItemModels = new ArrayList<>();
                for (SpecialDealFeedItem item : feedItems) {
                    FeedItemModel feedItemModel = FeedItemModel.fromFeedItem(item);
                    feedItemModels.add(feedItemModel);
                }
                DealerFeedPresenter.this.items.setAll(feedItemModels);
            }
        };
        deals.subscribeWith(observer);
        // Hands the observer to the inherited disposable tracking so the request is tied to this
        // presenter.
        addDisposable((Disposable) observer);
    }

    public void goBack() {
        navigator.exit();
    }

    /**
     * Casts the clicked object to FeedItem and opens the offer screen for it with the selected
     * dealer's id. This needs a dealer from an earlier loadFeed call, because selectedDealer has
     * no value before that.
     */
    public void onItemClicked(Object id) {
        FeedItem item = (FeedItem) id;
        navigator.navigateTo(ServiceLocator.ordersRepository.offerByIdIntent(item.getId(), item.getType(), this.selectedDealer.getValue().getId(), false));
    }
}
