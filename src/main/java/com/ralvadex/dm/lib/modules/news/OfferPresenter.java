/*
 * Connects offer screens to two repositories. Searches and like counts use
 * CommonSearchRepository's cached items, while comments, favorites and special-offer requests go
 * to the news repository. postComment reloads comments into the ReactiveValue that
 * createCommentsState registered for that offer, so that holder must exist first for the reload to
 * reach it. Dealers pass through a PublishSubject from emitDealer to getDealerStream subscribers.
 */
package com.ralvadex.dm.lib.modules.news;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.news.NewsWithComments;
import com.ralvadex.dm.lib.preferences.AppPreferences;
import com.ralvadex.dm.lib.rx.ReactiveValue;
import com.ralvadex.dm.lib.features.dealers.CommonSearchRepository;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.feed.model.NewsItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfferPresenter {
    private NewsRepositoryState newsRepository;
    private CommonSearchRepository searchRepository;
    private io.reactivex.subjects.PublishSubject<Dealer> dealerSubject;
    private final TokenProvider rxSchedulers;
    private final AppPreferences settings;
    private Set<String> favoriteIds;
    /**
     * Per-offer comment holders keyed by offer id, filled by createCommentsState and read by
     * onCommentsLoaded; ids without an entry are skipped when comments are reloaded.
     */
    private Map<String, ReactiveValue<NewsWithComments>> commentsByOffer;

    public OfferPresenter(CommonSearchRepository searchRepository, NewsRepositoryState newsRepository,
                          TokenProvider rxSchedulers, AppPreferences settings) {
        io.reactivex.subjects.PublishSubject.create();
        dealerSubject = io.reactivex.subjects.PublishSubject.create();
        this.newsRepository = newsRepository;
        this.rxSchedulers = rxSchedulers;
        this.settings = settings;
        this.searchRepository = searchRepository;
        favoriteIds = settings.getDisabledNewsProviders();
        commentsByOffer = new HashMap<>();
    }

    private String[] getSearchFilters() {
        return searchFilters;
    }

    private String[] searchFilters;

    /**
     * Writes freshly loaded comments into the registered holder. Nothing happens when the id was
     * never registered or the holder has no value yet. Otherwise the existing NewsWithComments is
     * changed in place, and refresh() is called because the held reference itself stays the same.
     */
    private void onCommentsLoaded(String offerId, List<Comment> comments) {
        boolean contains = commentsByOffer.containsKey(offerId);
        if (!contains)
            return;
        ReactiveValue<NewsWithComments> value = commentsByOffer.get(offerId);
        NewsWithComments newsWithComments = value.getValue();
        if (newsWithComments != null) {
            newsWithComments.setComments(comments);
            value.refresh();
        }
    }

    /**
     * Fetches the comments and stores them through onCommentsLoaded before completing. It then
     * drops the list, so the observer sees only completion or an error; postComment runs this as
     * its second step.
     */
    private void loadComments(String offerId, CompletableObserver observer) {
        newsRepository
                .getComments(offerId)
                .doOnSuccess(comments -> onCommentsLoaded(offerId, comments))
                .ignoreElement()
                .subscribe(observer);
    }

    // Updates the like state of the matching item in the cached search results.
    private void applyFavoriteToItem(String id, boolean favorite, Disposable emitter) {
        ReactiveValue<NewsWithComments> reactiveValue = commentsByOffer.get(id);
        // Linear scan over the cached items: only the first item with an equal id is updated, and
        // no match leaves everything unchanged. The matching item must be a NewsItem or the cast
        // throws ClassCastException.
        for (int i = 0; i < searchRepository.getItems().size(); i++) {
            CommonSearchItem item = searchRepository.getItems().get(i);
            if (item.getId().equals(id)) {
                NewsItem newsItem = (NewsItem) searchRepository.getItems().get(i);
                newsItem.setLikedByCurrentUser(favorite);
                // The count moves by one in the direction of the change, e.g. 5 likes becomes 6
                // when favorite is true and 4 when it is false.
                int integer = newsItem.getLikesCount();
                if (favorite) {
                    integer++;
                } else {
                    integer--;
                }
                newsItem.setLikesCount(integer);
                break;
            }
        }
    }

    private io.reactivex.Completable scheduleFavoriteChange(io.reactivex.Completable completable, String id, boolean favorite) {
        // The repository call runs on the io scheduler and its result is delivered on the main
        // thread. The cached item is therefore updated on the main thread and only after the call
        // completes; on error the cached like state stays as it was.
        return completable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> applyFavoriteToItem(id, favorite, null));
    }

    public io.reactivex.Completable setFavorite(String id, boolean favorite) {
        NewsRepositoryRx newsRepositoryRx = newsRepository;
        // true uses archiveNews(id) and false uses deleteNews(id); the cached item update from
        // scheduleFavoriteChange follows either one.
        io.reactivex.Completable completable = scheduleFavoriteChange(favorite ? newsRepositoryRx.archiveNews(id) : newsRepositoryRx.deleteNews(id), id, favorite);
        return completable;
    }

    public boolean hasFavorites() {
        Set<String> ids = favoriteIds;
        return ids != null && !ids.isEmpty();
    }

    public Single<List<CommonSearchItem>> searchItems(String query) {
        return searchRepository.search(query, getSearchFilters());
    }

    public void emitDealer(Dealer dealer) {
        dealerSubject.onNext(dealer);
    }

    /**
     * hide() returns a view that cannot be cast back to the subject; as a PublishSubject it gives
     * each subscriber only the dealers emitted after it subscribed.
     */
    public io.reactivex.Observable<Dealer> getDealerStream() {
        return dealerSubject.hide();
    }

    /**
     * Each call creates a new holder over getNewsWithComments(id) and replaces any earlier one for
     * the same id, so later comment reloads update only the newest holder.
     */
    public ReactiveValue<NewsWithComments> createCommentsState(String id) {
        ReactiveValue<NewsWithComments> reactiveValue =
                new ReactiveValue<>(newsRepository.getNewsWithComments(id).toObservable());
        commentsByOffer.put(id, reactiveValue);
        return reactiveValue;
    }

    /**
     * The reload is passed to concatWith as a CompletableSource, so it starts only after the post
     * completes and is skipped when the post fails.
     */
    public io.reactivex.Completable postComment(String offerId, String message) {
        return newsRepository
                .postComment(offerId, message)
                .concatWith(observer -> loadComments(offerId, observer));
    }

    public io.reactivex.Completable requestSpecialOffer(String dealNumber, SpecialOfferRequestType specialOfferRequestType) {
        return newsRepository.updateSpecialOffer(dealNumber, specialOfferRequestType);
    }
}
