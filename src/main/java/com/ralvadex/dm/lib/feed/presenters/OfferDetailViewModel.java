/*
 * Loads one special or personal offer, either by id through the offer repository or from a
 * serialized model in the launch bundle, and pushes its fields into behavior subjects that the
 * view reads through the overridden getters. loadFromBundle has to run first: its success path
 * calls bindOffer, which sets currentOffer and, when no dealer id was passed, fetches related
 * search items into the observable list. The later user actions (request, share, like, call,
 * callback) all read currentOffer and turn into navigation, analytics events and fire-and-forget
 * offer-request calls. Each subscription opened here is handed to addDisposable.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.CommonSearchItemType;
import com.melvitec.sdk.model.DealRequestInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.search.CallParams;
import com.ralvadex.dm.lib.features.dealers.search.CallStarter;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepository;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveArguments;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.w.i.screens.CreditNavigation;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.feed.model.DealRequest;
import com.ralvadex.dm.lib.feed.model.DealRequestFactory;
import com.ralvadex.dm.lib.feed.model.FeedDeal;
import com.ralvadex.dm.lib.feed.model.NewsItem;
import com.ralvadex.dm.lib.extensions.NewsWithCommentsMapper;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Fills the NewsFeedPresenter contract for an offer screen. The comment and query members return
 * fixed or empty streams, and the offer's state flows through the subjects declared below.
 */
public class OfferDetailViewModel extends NewsFeedPresenter {

    private final OfferRepository offerRepository;
    private final DealersInteractor dealerRepository;
    private final OfferPresenter commentRepository;
    private final Navigator actionDispatcher;
    private final Analytics analyticsTracker;
    private final NewsRepositoryState feedRepository;
    private final ApplicationRepositoryRx applicationRepository;
    private final TokenProvider appIdProvider;

    /**
     * Behavior subjects replay their latest value, so a view that subscribes after bindOffer still
     * gets the offer's fields. The ones built with createDefault emit false, an empty list or a
     * null-valued FlaggedValue before any offer loads.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> favoriteSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<List<ImageInfo>> imagesSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Collections.emptyList());
    private final io.reactivex.subjects.BehaviorSubject<String> titleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<String> descriptionSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<FeedItemType2> offerTypeSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Instant> dateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Despite being served as the count stream, bindOffer fills this with the deal's days left,
     * paired with its special flag.
     */
    private final io.reactivex.subjects.BehaviorSubject<FlaggedValue<Integer>> likesSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new FlaggedValue<>(null, false));
    private final io.reactivex.subjects.BehaviorSubject<Boolean> telephoneEnabledSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> callableSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> requestAvailableSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Optional<RequestType>> requestTypesSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * A publish subject, unlike the rest. A contact list emitted by onStart reaches only the
     * subscribers present at that moment, and nothing is replayed later.
     */
    private final PublishSubject<List<CallContact>> contactsSubject = PublishSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> submitEnabledSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    /**
     * Filled with related search items by bindSearchResults, and patched entry by entry by
     * toggleLike.
     */
    private final ObservableList<Object> feedItems = new ObservableList<>();
    private final io.reactivex.subjects.BehaviorSubject<LoadState> viewStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Emits a bare Object when a related special offer turns out not to exist. getRefreshes
     * exposes it.
     */
    private final PublishSubject<Object> eventsSubject = PublishSubject.create();

    /**
     * Set only by bindOffer. It stays null until the first load succeeds, which is why several
     * handlers return early on null.
     */
    private FeedDeal currentOffer;
    /**
     * Taken from the bundle and possibly null. It decides whether related items are searched,
     * which contact onStart dials, and which dealer is put into requests and article routes.
     */
    private String dealerId;

    public OfferDetailViewModel(BaseActivity activity, UserSessionManager sessionManager, OfferRepository offerRepository, DealersInteractor dealersInteractor, OfferPresenter offerPresenter,
        Navigator navigator, Analytics analytics, NewsRepositoryState newsRepository, ApplicationRepositoryRx applicationRepository, TokenProvider tokenProvider) {
        super(activity, sessionManager);

        this.offerRepository = offerRepository;
        dealerRepository = dealersInteractor;
        commentRepository = offerPresenter;
        actionDispatcher = navigator;
        analyticsTracker = analytics;
        feedRepository = newsRepository;
        this.applicationRepository = applicationRepository;
        appIdProvider = tokenProvider;

        // For every dealer the offer presenter emits, a call to that dealer starts, and the screen
        // closes afterwards through onDismiss. Errors are only logged. Under RxJava rules an error
        // still ends this subscription, so no further dealers are handled after it.
        addDisposable(
            commentRepository.getDealerStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDealerLoaded, throwable -> timber.log.Timber.e(throwable))
        );
    }

    /**
     * Empty when the deal carries no request info. Otherwise it holds the info's request type.
     */
    private Optional<RequestType> requestTypeOf(FeedDeal deal) {
        return deal.getDealRequestInfo().map(DealRequestInfo::getRequestType);
    }

    /**
     * Maps each supported request type to the screen route that opens a pre-filled request for it.
     * Any type not listed returns null.
     */
    private ScreenStruct createRequest(RequestType type, DealRequest request) {
        switch (type) {
            case TEST_DRIVE:
                return TestDriveArguments.createWithRequestInfo(request);
            case SERVICE:
                return ServiceLocator.repairScreens.repairRequestRoute(request);
            case SERVICE_MAINTENANCE:
                return ServiceLocator.maintenanceScreens.mainScreenWithRequestInfo(request);
            case INSURANCE:
                return ServiceLocator.insuranceScreens.openNewRequestFromParams(request);
            case AUTO_PART:
                return ServiceLocator.partsAccessoriesScreens.createNewRequestFromParams(request);
            case CREDIT:
                return CreditNavigation.creditScreenWithRequest(request);
            case LIFESTYLE:
                return ServiceLocator.telematicsHolder.requestRoute(request);
            default:
                return null;
        }
    }

    /**
     * Non-personal deals always count as callable. Personal deals count only when they have at
     * least one contact.
     */
    private boolean hasCallableContacts(FeedDeal deal) {
        return !deal.isPersonal() || (deal.getContacts() != null && !deal.getContacts().isEmpty());
    }

    /**
     * Stricter than hasCallableContacts: a personal deal also needs a non-empty dealer id on its
     * first contact. For example, a personal deal with one contact whose dealer id is empty is
     * callable but has no valid contact.
     */
    private boolean hasValidContact(FeedDeal deal) {
        return !deal.isPersonal() ||
            (deal.getContacts() != null && !deal.getContacts().isEmpty() && DisplayUtils2.isNotEmpty(deal.getContacts().get(0).getDealerId()));
    }

    private Boolean getRequestTypeFlag(FeedDeal feedDeal) {
        return requestTypeOf(feedDeal).isPresent();
    }

    /**
     * The callback value is not read: whatever it reports, the activity's back handling closes the
     * screen.
     */
    private void onDismiss(Boolean shouldDismiss) {
        getActivity().onBackPressed();
    }

    private void onDealerLoaded(Dealer dealer) {
        callDealerNumberWithCallback(dealer.getId(), this::onDismiss);
    }

    /**
     * Needs an offer already bound. The deal request is built from currentOffer together with the
     * dealer id from the bundle.
     */
    private void submitRequest(RequestType type) {
        actionDispatcher.navigateTo(
            createRequest(type, currentOffer.toDealRequest(dealerId))
        );
    }

    /**
     * Runs on the main thread, from the load observer. It stores the deal and then pushes every
     * field to its subject, so each getter reflects the newest offer.
     */
    private void bindOffer(FeedDeal deal) {
        this.currentOffer = deal;

        // The favorite stream mirrors the deal's special flag. toggleFavorite never changes it.
        favoriteSubject.onNext(deal.isSpecial());

        // Only replaces the image list when the deal has an image. Otherwise the previous list,
        // initially empty, stays.
        deal.getImage()
            .map(Collections::singletonList)
            .ifPresent(imagesSubject::onNext);

        offerTypeSubject.onNext(deal.isPersonal() ? FeedItemType2.PERSONAL_OFFER : FeedItemType2.SPECIAL_OFFER);
        // The non-greedy pattern removes each tag separately, so "<b>Sale</b> now" becomes "Sale
        // now" rather than losing the text between the tags.
        titleSubject.onNext(deal.getTitle().replaceAll("<.*?>", ""));
        descriptionSubject.onNext(deal.getSource());
        dateSubject.onNext(deal.getPublishDate());

        likesSubject.onNext(new FlaggedValue<>(deal.getDaysLeft(), deal.isSpecial()));

        // The request type, the request-available flag and the two contact flags are all derived
        // from the same deal, so the view's buttons stay consistent with each other.
        requestTypesSubject.onNext(requestTypeOf(deal));
        requestAvailableSubject.onNext(getRequestTypeFlag(deal));
        telephoneEnabledSubject.onNext(hasValidContact(deal));
        callableSubject.onNext(hasCallableContacts(deal));

        // Related items are only searched when no dealer id came in the bundle. A search error is
        // only logged, which leaves the list and the submit flag as they were.
        if (DisplayUtils2.isEmpty(dealerId)) {
            addDisposable(
                commentRepository.searchItems(deal.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::bindSearchResults, throwable -> timber.log.Timber.e(throwable))
            );
        }
    }

    /**
     * Wraps each search item in a FeedItemModel in input order. Submit is enabled exactly when at
     * least one item came back, and an empty result sets it to false.
     */
    private void bindSearchResults(List<CommonSearchItem> searchItems) {
        final List<Object> models = new ArrayList<>();
        for (CommonSearchItem item : searchItems) {
            models.add(FeedItemModel.fromSearchItem(item));
        }
        submitEnabledSubject.onNext(!searchItems.isEmpty());
        feedItems.setItems(models);
    }

    /**
     * Observable.empty completes without emitting, so subscribers to this stream, and to getQuery
     * and isLoading, receive no value at all. The getters just below instead emit one fixed value.
     */
    @Override
    public io.reactivex.Observable<Boolean> isLoaded() {
        return io.reactivex.Observable.empty();
    }

    @Override
    public io.reactivex.Observable<Boolean> isCommentsAvailable() {
        return io.reactivex.Observable.just(false);
    }

    @Override
    public io.reactivex.Observable<Boolean> isCommentsAllowed() {
        return io.reactivex.Observable.just(false);
    }

    @Override
    public io.reactivex.Observable<Boolean> isFeatureEnabled() {
        return io.reactivex.Observable.just(false);
    }

    @Override
    public io.reactivex.Observable<String> getQuery() {
        return io.reactivex.Observable.empty();
    }

    @Override
    public ObservableList<Comment> getComments() {
        return new ObservableList<>();
    }

    /**
     * hide() hands out a read-only view, so callers cannot push states into the subject. The same
     * holds for every getter that returns a subject.
     */
    @Override
    public io.reactivex.Observable<LoadState> getState() {
        return viewStateSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Boolean> isLoading() {
        return io.reactivex.Observable.empty();
    }

    @Override
    public io.reactivex.Observable<Boolean> isBannerVisible() {
        return io.reactivex.Observable.just(true);
    }

    /**
     * Emits the offer's publish date, not dealer data.
     */
    @Override
    public io.reactivex.Observable<Instant> getDealerUpdates() {
        return dateSubject.hide();
    }

    @Override
    public io.reactivex.Observable<FlaggedValue<Integer>> getCount() {
        return likesSubject.hide();
    }

    @Override
    public io.reactivex.Observable<FeedItemType2> getFeedType() {
        return offerTypeSubject.hide();
    }

    @Override
    public io.reactivex.Observable<String> getSubtitle() {
        return descriptionSubject.hide();
    }

    @Override
    public io.reactivex.Observable<List<ImageInfo>> getImages() {
        return imagesSubject.hide();
    }

    /**
     * Reports whether the related-items search returned anything.
     */
    @Override
    public io.reactivex.Observable<Boolean> isProcessing() {
        return submitEnabledSubject.hide();
    }

    /**
     * Reports whether the offer carries a request type, that is, whether a request can be
     * submitted.
     */
    @Override
    public io.reactivex.Observable<Boolean> isSubmitting() {
        return requestAvailableSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Object> getRefreshes() {
        return eventsSubject.hide();
    }

    /**
     * Reports the offer's special flag.
     */
    @Override
    public io.reactivex.Observable<Boolean> isVisible() {
        return favoriteSubject.hide();
    }

    @Override
    public ObservableList<Object> getItems() {
        return feedItems;
    }

    @Override
    public io.reactivex.Observable<List<CallContact>> getContacts() {
        return contactsSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Optional<RequestType>> getRequestTypes() {
        return requestTypesSubject.hide();
    }

    @Override
    public io.reactivex.Observable<String> getTitle() {
        return titleSubject.hide();
    }

    /**
     * A null bundle does nothing at all: no state is emitted and no offer loads. The keys read
     * here decide the loading path and set dealerId before bindOffer checks it.
     */
    @Override
    public void loadFromBundle(Bundle bundle) {
        if (bundle != null) {
            final boolean pushed = bundle.getBoolean("PUSHED");
            dealerId = bundle.getString("DEALER_ID");

            final Single<FeedDeal> feedItemSingle;
            // With BY_ID set, the offer is always fetched from the repository using the id, the
            // serialized item type and the pushed flag.
            if (bundle.getBoolean("BY_ID")) {
                final String id = bundle.getString("FEED_ITEM_ID");
                final FeedItemType type = (FeedItemType) bundle.getSerializable("FEED_ITEM_TYPE");
                feedItemSingle = offerRepository.loadOffer(id, type, pushed);
            } else {
                final Serializable feedItem = bundle.getSerializable("FEED_ITEM");

                // The instance checks decide the source. SpecialDeal and PersonalDeal are
                // converted locally with no network call, while SpecialDealFeedItem and
                // CommonSearchItem are loaded through the repository.
                if (feedItem instanceof SpecialDeal) {
                    final SpecialDeal deal = (SpecialDeal) feedItem;
                    feedItemSingle = Single.just(DealRequestFactory.createSpecial(deal));
                } else if (feedItem instanceof PersonalDeal) {
                    final PersonalDeal deal = (PersonalDeal) feedItem;
                    feedItemSingle = Single.just(DealRequestFactory.createPersonal(deal));
                } else if (feedItem instanceof SpecialDealFeedItem) {
                    final FeedItem feed = (FeedItem) feedItem;
                    feedItemSingle = offerRepository.loadOffer(feed.getId(), feed.getType(), pushed);
                } else if (feedItem instanceof CommonSearchItem) {
                    feedItemSingle = offerRepository.loadOfferForItem((CommonSearchItem) feedItem, pushed);
                } else {
                    // Any other type, including a missing item, becomes a failing Single. The
                    // error then reaches the observer and sets ERROR instead of being thrown here.
                    feedItemSingle = Single.error(new IllegalStateException("Unexpected state: feed item should have type: SpecialDealFeedItem or CommonSearchItem. But found: " + (feedItem != null ? feedItem.getClass() : null)));
                }
            }

            // LOADING is emitted before subscribing, so the view shows progress even when the
            // Single completes right away.
            viewStateSubject.onNext(LoadState.LOADING);

            // On success, the offer is bound before READY is emitted, so a view reacting to READY
            // already finds every field stream populated. A failure goes through the base error
            // forwarding and then sets ERROR.
            final ErrorForwardingSingleObserver<FeedDeal> observer = new ErrorForwardingSingleObserver<FeedDeal>(getBaseActivity(), getSessionManager()) {
                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    viewStateSubject.onNext(LoadState.ERROR);
                }

                @Override
                public void onSuccess(FeedDeal feedDeal) {
                    super.onSuccess(feedDeal);
                    bindOffer(feedDeal);
                    viewStateSubject.onNext(LoadState.READY);
                }
            };
            // Results are delivered on the main thread because bindOffer writes to subjects and to
            // a list the UI reads.
            feedItemSingle
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
            addDisposable(observer);
        }
    }

    @Override
    public io.reactivex.Observable<Boolean> canRefresh() {
        return callableSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Boolean> isInProgress() {
        return telephoneEnabledSubject.hide();
    }

    /**
     * Opens the viewer on just the tapped image at index 0. Taps are ignored until an offer has
     * loaded.
     */
    @Override
    public void selectImage(ImageInfo image) {
        if (currentOffer != null) {
            actionDispatcher.navigateTo(
                ServiceLocator.photoViewerScreens.forImagesWithIndex(Collections.singletonList(image), 0, true)
            );
        }
    }

    /**
     * Only CommonSearchItem entries react to a tap. Other search types, and non-search items, do
     * nothing.
     */
    @Override
    public void onItemClick(FeedItemModel model) {
        final Object item = model.item;

        if (item instanceof CommonSearchItem) {
            final CommonSearchItem searchItem = (CommonSearchItem) item;

            // News opens at once, while a special offer is only opened after its existence has
            // been checked.
            if (searchItem.getType() == CommonSearchItemType.NEWS) {
                analyticsTracker.logEvent(StringRes.analytics_event_open_news, new AnalyticsEvent(StringRes.analytics_param_source, StringRes.analytics_value_related_items));

                actionDispatcher.navigateTo(ServiceLocator.shopCatalog.articleFromSearchItem(searchItem, dealerId, null));
            } else if (searchItem.getType() == CommonSearchItemType.SPECIAL_OFFERS) {
                // The special deal is fetched only to confirm it exists. Its value is dropped, and
                // only completion or error matters.
                final io.reactivex.Completable completable = feedRepository.getSpecialDeal(searchItem.getId(), false, true)
                    .ignoreElement()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

                final ProgressObserver observer = new ProgressObserver(getBaseActivity(), new NetworkErrorHandler(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void handleThrowable(Throwable throwable) {
                        // A missing offer is reported through the refresh event instead of the
                        // generic network error handling. Every other error goes to the base
                        // handler.
                        if (throwable instanceof NotFoundException) {
                            eventsSubject.onNext(new Object());
                        } else {
                            super.handleThrowable(throwable);
                        }
                    }
                }) {
                    // The analytics event and the navigation happen only after the existence check
                    // succeeds.
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        analyticsTracker.logEvent(StringRes.analytics_event_open_special_offer, new AnalyticsEvent(StringRes.analytics_param_source, StringRes.analytics_value_related_items));

                        actionDispatcher.navigateTo(ServiceLocator.shopCatalog.articleFromSearchItem(searchItem, dealerId, null));
                    }
                };
                completable.subscribeWith(observer);
                addDisposable(observer);
            }
        }
    }

    /**
     * Authorized users log the request event, open the matching request screen when a type is
     * present and, for special offers, record a REQUEST with errors swallowed. Anyone else is sent
     * to the splash screen. The authorized path needs an offer already bound.
     */
    @Override
    public void onRefresh() {
        if (getSessionManager().getUserRole().isAuthorized()) {
            analyticsTracker.logEvent(StringRes.analytics_event_offer_request, new AnalyticsEvent(StringRes.analytics_param_source, currentOffer.isPersonal() ? StringRes.analytics_value_personal_offer : StringRes.analytics_value_special_offer));

            currentOffer.getDealRequestInfo()
                .flatMap(info -> Optional.ofNullable(info.getRequestType()))
                .ifPresent(this::submitRequest);
            if (currentOffer.isSpecial()) {
                addDisposable(commentRepository
                    .requestSpecialOffer(currentOffer.getId(), SpecialOfferRequestType.REQUEST)
                    .onErrorComplete()
                    .subscribe()
                );
            }
        } else {
            AuthNavigator.startSplash(getBaseActivity());
        }

    }

    /**
     * The share event is logged even when nothing ends up shared, which happens when there is no
     * offer or it has no source.
     */
    @Override
    public void shareNews() {
        analyticsTracker.logEvent(StringRes.analytics_event_share_offer);

        if (currentOffer != null && currentOffer.getSource() != null) {
            final StringBuilder builder = new StringBuilder();

            // The app info is fetched first because the share text ends with its share link.
            final Single<AppInfo> appInfoSingle = applicationRepository.getAppInfo(appIdProvider.getAppId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final ErrorForwardingSingleObserver<AppInfo> observer = new ErrorForwardingSingleObserver<AppInfo>(getBaseActivity(), getSessionManager()) {
                @Override
                public void onSuccess(AppInfo appInfo) {
                    super.onSuccess(appInfo);
                    // Title, source and link are joined with <br> and passed through fromHtml, and
                    // the resulting text is shared. A missing share link is formatted as an empty
                    // string. The builder is created per call, so repeated shares do not
                    // accumulate text.
                    builder.append(currentOffer.getTitle());
                    builder.append("<br>");
                    builder.append(currentOffer.getSource());
                    builder.append("<br>");
                    builder.append(
                        String.format(
                            getContext().getString(StringRes.share_app_link_format),
                            appInfo.getMobileAppShareLink() != null ? appInfo.getMobileAppShareLink() : ""
                        )
                    );
                    final String text = DisplayUtils2.fromHtml(builder.toString()).toString();
                    DisplayUtils2.shareText(getContext(), text);
                }
            };

            appInfoSingle.subscribeWith(observer);
            addDisposable(observer);
        }
    }

    @Override
    public void toggleFavorite() {
    }

    /**
     * Only NewsItem entries can be liked. Other items ignore the toggle.
     */
    @Override
    public void toggleLike(FeedItemModel model) {
        final Object item = model.item;

        if (item instanceof NewsItem) {
            final NewsItem newsItem = (NewsItem) item;

            final boolean liked = newsItem.isLikedByCurrentUser();
            final int likesCount = newsItem.getLikesCount();

            // Optimistic update, reverted if the request fails
            newsItem.setLikedByCurrentUser(!liked);
            // For example, an unliked item with 4 likes shows liked with 5 at once. If the request
            // fails, it returns to unliked with 4.
            newsItem.setLikesCount(likesCount + (liked ? -1 : 1));

            // The model may have left the list meanwhile. indexOf then returns -1 and the list
            // entry is not replaced.
            final int index = feedItems.indexOf(model);
            if (index >= 0) {
                feedItems.set(index, FeedItemModel.fromSearchItem(newsItem));
            }

            // The favorite call is made first, then the news item is reloaded with its comments
            // and mapped to a feed item. On success that item is published to the feed repository,
            // so other screens can pick up the server's state.
            final Single<NewsFeedItem> likeSingle = commentRepository.setFavorite(newsItem.getId(), !liked)
                .andThen(
                    feedRepository.getNewsWithComments(newsItem.getId()).map(NewsWithCommentsMapper::toNewsFeedItem)
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final ErrorForwardingSingleObserver observer = new ErrorForwardingSingleObserver<NewsFeedItem>(getBaseActivity(), getSessionManager()) {
                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    // The index is looked up again on failure because the list may have changed
                    // while the request was running.
                    final int index = feedItems.indexOf(model);

                    newsItem.setLikedByCurrentUser(liked);
                    newsItem.setLikesCount(likesCount);

                    if (index >= 0) {
                        feedItems.set(index, FeedItemModel.fromSearchItem(newsItem));
                    }
                }

                @Override
                public void onSuccess(NewsFeedItem item) {
                    super.onSuccess(item);
                    feedRepository.publishFeedItem(item);
                }
            };

            likeSingle.subscribeWith(observer);

            addDisposable(observer);
        }
    }

    @Override
    public void loadComments() {
    }

    @Override
    public void setQuery(String query) {
    }

    /**
     * Each call entry point logs the same callback event, tagged personal or special. All of them
     * need an offer already bound.
     */
    public void callDealerNumber(String dealerId) {
        analyticsTracker.logEvent(StringRes.analytics_event_callback, new AnalyticsEvent(StringRes.analytics_param_source, currentOffer.isPersonal() ? StringRes.analytics_value_personal_offer : StringRes.analytics_value_special_offer));

        new CallStarter(getBaseActivity(), getSessionManager(), dealerRepository)
            .startCallWithoutCallback(new CallParams.GeneralParams(dealerId));
    }

    /**
     * The callback gets the call result. onDealerLoaded passes onDismiss here.
     */
    public void callDealerNumberWithCallback(String dealerNumber, ValueConsumer<Boolean> callback) {
        analyticsTracker.logEvent(StringRes.analytics_event_callback, new AnalyticsEvent(StringRes.analytics_param_source, currentOffer.isPersonal() ? StringRes.analytics_value_personal_offer : StringRes.analytics_value_special_offer));

        new CallStarter(getBaseActivity(), getSessionManager(), dealerRepository)
            .startCall(new CallParams.GeneralParams(dealerNumber), callback);
    }

    /**
     * Starts a department-level call through CallParams.Department rather than sending an email.
     * onStop passes the offer's dealer name as the department argument.
     */
    public void emailDealer(String dealerId, String departmentId) {
        analyticsTracker.logEvent(StringRes.analytics_event_callback, new AnalyticsEvent(StringRes.analytics_param_source, currentOffer.isPersonal() ? StringRes.analytics_value_personal_offer : StringRes.analytics_value_special_offer));

        new CallStarter(getBaseActivity(), getSessionManager(), dealerRepository)
            .startCallWithoutCallback(new CallParams.Department(dealerId, departmentId));
    }

    // Calls the matching contact directly, or offers a choice when several contacts fit
    @Override
    public void onStart() {
        // Nothing can be dialled before an offer is bound.
        if (currentOffer == null) return;

        List<CallContact> contacts = currentOffer.getContacts();
        // A personal deal with contacts dials its first contact's phone without checking the
        // dealer id. A special deal with a subtitle dials the subtitle as the number. Only when
        // neither applies are the contacts searched.
        if (currentOffer.isPersonal() && currentOffer.getContacts() != null && !currentOffer.getContacts().isEmpty()) {
            onSearchChanged(contacts.get(0).getPhone());
            return;
        } else if (currentOffer.isSpecial()) {
            final String subtitle = currentOffer.getSubtitle();

            if (subtitle != null) {
                onSearchChanged(subtitle);
                return;
            }
        }

        if (contacts != null) {
            for (CallContact contact : contacts) {
                // Picks the first contact whose dealer id equals the bundle's. For example, with
                // contacts A(d1) and B(d2) and dealerId d2, B's phone is dialled. A null dealerId
                // matches no contact, and a matching contact without a phone is skipped.
                if (contact.getDealerId() != null && contact.getDealerId().equals(dealerId)) {
                    final String phone = contact.getPhone();

                    if (phone != null) {
                        onSearchChanged(phone);
                        return;
                    }
                }
            }

            // With no matching contact, several contacts are offered as a choice and one contact
            // is dialled directly. An empty list dials nothing.
            if (contacts.size() > 1) {
                contactsSubject.onNext(contacts);
            } else {
                if (!contacts.isEmpty() && contacts.get(0).getPhone() != null) {
                    onSearchChanged(contacts.get(0).getPhone());
                }
            }
        }
    }

    /**
     * Works as the dial action. It logs a call event with the offer source and whether the user
     * has a telematics role, opens the dialer, and records a CALL request whose errors are
     * swallowed.
     */
    @Override
    public void onSearchChanged(String phone) {
        final UserRole role = getSessionManager().getUserRole();
        final boolean telematics = role == UserRole.TELEMATICS_USER || role == UserRole.TELEMATICS_RCC_USER;

        analyticsTracker.logEvent(
            StringRes.analytics_event_call,
            new AnalyticsEvent(StringRes.analytics_param_source, currentOffer.isPersonal() ? StringRes.analytics_value_personal_offer : StringRes.analytics_value_special_offer),
            new AnalyticsEvent(StringRes.analytics_param_user_type, telematics ? StringRes.analytics_value_telematics_user : StringRes.analytics_value_regular_user)
        );

        DisplayUtils2.dial(getContext(), phone, null);

        addDisposable(commentRepository.requestSpecialOffer(currentOffer.getId(), SpecialOfferRequestType.CALL)
            .onErrorComplete().subscribe()
        );
    }

    /**
     * The callback request path. Unauthorized users are sent to the splash screen, and authorized
     * users are routed to a call only when the offer has a contact list.
     */
    @Override
    public void onStop() {
        if (currentOffer == null) return;

        if (getSessionManager().getUserRole().isAuthorized()) {
            if (currentOffer != null && currentOffer.getContacts() != null) {
                // A personal deal with a dealer name starts a department call on its first
                // contact. Without a name, it calls that contact's dealer.
                if (currentOffer.isPersonal()) {
                    if (currentOffer.getDealerName() != null) {
                        emailDealer(currentOffer.getContacts().get(0).getDealerId(), currentOffer.getDealerName());
                    } else {
                        callDealerNumber(currentOffer.getContacts().get(0).getDealerId());
                    }
                } else {
                    // A special deal with exactly one contact calls that dealer. Zero or several
                    // contacts open dealer selection with every contact's dealer id, so an empty
                    // contact list opens the selection with no ids.
                    if (currentOffer.getContacts().size() == 1) {
                        callDealerNumber(currentOffer.getContacts().get(0).getDealerId());
                    } else {
                        final ArrayList<String> contactIdList = new ArrayList<>();
                        for (CallContact contact : currentOffer.getContacts()) {
                            contactIdList.add(contact.getDealerId());
                        }
                        actionDispatcher.navigateTo(
                            ServiceLocator.shopCatalog.dealerSelection(contactIdList)
                        );
                    }
                }

                // A CALLBACK request is recorded whichever route was taken, and its errors are
                // swallowed.
                addDisposable(commentRepository.requestSpecialOffer(currentOffer.getId(), SpecialOfferRequestType.CALLBACK)
                    .onErrorComplete().subscribe()
                );
            }
        } else {
            AuthNavigator.startSplash(getBaseActivity());
        }
    }
}
