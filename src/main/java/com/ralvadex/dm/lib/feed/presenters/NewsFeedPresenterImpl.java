/*
 * Drives a news detail screen. loadFromBundle fetches the news item with its comments and a list
 * of related search items, and bindNews and bindSearchResults push the results into
 * BehaviorSubjects and ObservableLists that the view reads through the getters. User actions
 * (tapping an image or a related item, sharing, posting a comment, toggling a favourite or a like)
 * start Rx requests on OfferPresenter, NewsRepositoryState or ApplicationRepositoryRx, and each
 * observer is registered with the base class through addDisposable. The field news is set only by
 * bindNews, so actions that read it either check for null or require the item to have loaded.
 * isVisible, getFeedType, getCount, getContacts and getRequestTypes return fixed values.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.CommonSearchItemType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.news.NewsWithComments;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.extensions.NewsFeedLikes;
import com.ralvadex.dm.lib.extensions.NewsWithCommentsMapper;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.feed.model.NewsItem;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

public class NewsFeedPresenterImpl extends NewsFeedPresenter {
  private final AppConfig appConfig;
  private final Navigator navigator40;
  private final Analytics analytics;
  private final NewsRepositoryState feedRepository;
  private final ApplicationRepositoryRx appRepository;
  private final TokenProvider sessionProvider;
  /**
   * Source for the news item and its comments, related search items, comment posting and favourite
   * changes.
   */
  private final com.ralvadex.dm.lib.modules.news.OfferPresenter newsRepository;

  /**
   * Null until the first successful load reaches bindNews; selectImage, shareNews and
   * toggleFavorite check for null, and loadComments needs it set since it reads its id.
   */
  private NewsWithComments news;
  /**
   * Set from DEALER_ID in loadFromBundle and passed along when a special-offer search item is
   * opened.
   */
  private String dealerId;

  /**
   * Starts false; bindNews sets it to the item's liked state, and toggleFavorite sets it to the
   * new favourite state on subscribe; exposed by isLoading.
   */
  private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject13 = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<List<ImageInfo>> imagesSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<String> descriptionSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<String> subtitleSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<Instant> dealerSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<Boolean> canLoadMoreSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<Boolean> refreshableSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<Boolean> inProgressSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<Boolean> submittingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<Boolean> hasResultsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final ObservableList<Object> itemsList = new ObservableList<>();
  private final PublishSubject<Object> refreshSubject = PublishSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<Boolean> commentsAllowedSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final io.reactivex.subjects.BehaviorSubject<Boolean> hasCommentsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
  private final ObservableList<Comment> commentsList = new ObservableList<>();
  /**
   * Holds the comment draft; it has no initial value, so getValue is null until setQuery or
   * clearQuery first runs.
   */
  private final io.reactivex.subjects.BehaviorSubject<String> querySubject = io.reactivex.subjects.BehaviorSubject.create();
  /**
   * A PublishSubject, so only views already subscribed when a comment post succeeds see its true
   * value; nothing is replayed.
   */
  private final PublishSubject<Boolean> loadedSubject = PublishSubject.create();
  /**
   * No initial value: observers see nothing until loadFromBundle emits LOADING.
   */
  private final io.reactivex.subjects.BehaviorSubject<LoadState> stateSubject = io.reactivex.subjects.BehaviorSubject.create();

  public NewsFeedPresenterImpl(BaseActivity activity, UserSessionManager sessionManager,
                               OfferPresenter newsRepository,
                               AppConfig appConfig,
                               Navigator navigator40, Analytics analytics,
                               NewsRepositoryState feedRepository,
                               ApplicationRepositoryRx appRepository,
                               TokenProvider sessionProvider) {
    super(activity, sessionManager);
    this.newsRepository = newsRepository;
    this.appConfig = appConfig;
    this.navigator40 = navigator40;
    this.analytics = analytics;
    this.feedRepository = feedRepository;
    this.appRepository = appRepository;
    this.sessionProvider = sessionProvider;
  }

  private List<ImageInfo> extractImages(NewsWithComments news) {
    // Substitutes an empty list so imagesSubject never receives null.
    return news.getImages() != null ? news.getImages() : Collections.<ImageInfo>emptyList();
  }

  private boolean canComment() {
    // The item must accept comments and the diagnostics flag must be on in the app config; it
    // reads the field news, so it is valid only after bindNews has set it.
    return NewsWithCommentsMapper.isCommentable(news)
        && AppConfigLookup.isDiagnosticsEnabled(this.appConfig);
  }

  private void clearQuery() {
    querySubject.onNext("");
  }

  private void setLoading(boolean loading, Disposable c) {
    // Called from doOnSubscribe in toggleFavorite, as the favourite request starts.
    loadingSubject13.onNext(loading);
  }

  private void bindNews(NewsWithComments news) {
    // Stored first because canComment reads the field, not the parameter.
    this.news = news;
    loadingSubject13.onNext(NewsWithCommentsMapper.isLiked(news));
    imagesSubject.onNext(extractImages(this.news));
    String title = this.news.getTitle();
    // The title is shown without a trailing period
    if (title.endsWith(".")) {
      // Only one trailing period is removed: "Sale ends." becomes "Sale ends", and "Wait..."
      // becomes "Wait..".
      title = title.substring(0, title.length() - 1);
    }
    descriptionSubject.onNext(title);
    // With no publish date nothing is emitted, so the date stream keeps any earlier value or stays
    // silent.
    if (this.news.getPublishDate() != null) {
      org.threeten.bp.Instant d = this.news.getPublishDate();
      dealerSubject.onNext(d);
    }
    subtitleSubject.onNext(news.getBody() != null ? news.getBody() : "");
    commentsAllowedSubject.onNext(canComment());
    // Comments count as available only when commenting is allowed and the list is non-empty, while
    // commentsList below is filled in either case.
    hasCommentsSubject.onNext(canComment() && !this.news.getComments().isEmpty());
    commentsList.setAll(this.news.getComments());
  }

  private void bindSearchResults(List<CommonSearchItem> items) {
    List<Object> list = new ArrayList<>();
    for (CommonSearchItem item : items) {
      list.add(FeedItemModel.fromSearchItem(item));
    }

    // True only for a non-empty result; an empty list still goes through setAll and clears earlier
    // items.
    hasResultsSubject.onNext(!items.isEmpty());
    itemsList.setAll(list);
  }

  @Override
  public void loadFromBundle(Bundle arguments) {
    // Null arguments leave the screen untouched: no state is emitted and nothing is requested.
    if (arguments != null) {
      final String feedItemId = arguments.getString("FEED_ITEM_ID");
      dealerId = arguments.getString("DEALER_ID");
      // Emitted before the requests start, so the view shows loading; the news observer then moves
      // the state to READY or ERROR.
      stateSubject.onNext(LoadState.LOADING);
      ErrorForwardingSingleObserver<NewsWithComments> newsObserver =
          new ErrorForwardingSingleObserver<NewsWithComments>(getBaseActivity(), getNavigator()) {
            @Override
            public void onFailure(Throwable throwable) {
              super.onFailure(throwable);
              stateSubject.onNext(LoadState.ERROR);
            }

            @Override
            public void onSuccess(NewsWithComments newsWithComments) {
              super.onSuccess(newsWithComments);
              bindNews(newsWithComments);
              stateSubject.onNext(LoadState.READY);
            }
          };
      // No subscribeOn here, so the request is subscribed on the calling thread, and only its
      // result is moved to the main thread.
      newsRepository.createCommentsState(feedItemId)
          .toSingle()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(newsObserver);
      // The related-items request runs independently on the io scheduler; its failure is only
      // logged and does not change the load state.
      addDisposables(
          newsObserver,
          newsRepository.searchItems(feedItemId)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(this::bindSearchResults, throwable -> timber.log.Timber.e(throwable)));
    }
  }

  /**
   * hide() returns a view of the subject that callers cannot push values into; every
   * subject-backed getter below uses it the same way.
   */
  @Override
  public Observable<Boolean> isLoaded() {
    return loadedSubject.hide();
  }

  @Override
  public Observable<Boolean> isCommentsAllowed() {
    return commentsAllowedSubject.hide();
  }

  @Override
  public Observable<Boolean> isFeatureEnabled() {
    // The config is read once, when this method is called; later config changes do not reach the
    // returned stream.
    return Observable.just(AppConfigLookup.isRemoteAlertsEnabled(this.appConfig));
  }

  @Override
  public Observable<Boolean> isLoading() {
    return loadingSubject13.hide();
  }

  @Override
  public Observable<Boolean> canRefresh() {
    return canLoadMoreSubject.hide();
  }

  @Override
  public Observable<Boolean> isInProgress() {
    return refreshableSubject.hide();
  }

  @Override
  public Observable<Boolean> isBannerVisible() {
    return hasResultsSubject.hide();
  }

  @Override
  public Observable<Boolean> isSubmitting() {
    return submittingSubject.hide();
  }

  @Override
  public Observable<Boolean> isVisible() {
    return Observable.just(true);
  }

  @Override
  public Observable<Boolean> isProcessing() {
    return inProgressSubject.hide();
  }

  @Override
  public void selectImage(ImageInfo image) {
    if (news != null && news.getImages() != null) {
      // -1 means no image with the same URL was found, in which case nothing opens.
      int index = -1;
      List<ImageInfo> images = news.getImages();
      for (int i = 0; i < images.size(); i++) {
        // Images are matched by URL and the first match wins: for images a, b, c with b tapped,
        // index is 1 and the viewer opens at b.
        if (images.get(i).getUrl().equals(image.getUrl())) {
          index = i;

          break;
        }
      }

      if (index != -1) {
        navigator40.navigateTo(ServiceLocator.photoViewerScreens.forImagesWithIndex(images, index, true));
      }
    }
  }

  @Override
  public void onItemClick(FeedItemModel item) {
    Object feedItem = item.item;
    // Only CommonSearchItem entries of type NEWS or SPECIAL_OFFERS react to a tap; everything else
    // is ignored.
    if (feedItem instanceof CommonSearchItem) {
      final CommonSearchItem searchItem = (CommonSearchItem) feedItem;
      if (searchItem.getType() == CommonSearchItemType.NEWS) {
        analytics.logEventWithParam(StringRes.analytics_news_opened,
            new AnalyticsEvent(StringRes.analytics_param_name, StringRes.analytics_param_value));

        // News articles open at once, with no dealer id.
        navigator40.navigateTo(ServiceLocator.shopCatalog.articleFromSearchItem(searchItem, null, null));
      } else if (searchItem.getType() == CommonSearchItemType.SPECIAL_OFFERS) {
        // Special offers are fetched first, and the article opens only after the fetch completes,
        // with dealerId attached.
        ProgressObserver offerObserver = new ProgressObserver(getBaseActivity(),
            new NetworkErrorHandler(getBaseActivity(), getNavigator()) {
              @Override
              public void handleThrowable(Throwable throwable) {
                // A missing offer shows no error; instead it emits on refreshSubject, which
                // getRefreshes exposes, and other errors go through the standard handler.
                if (throwable instanceof NotFoundException) {
                  refreshSubject.onNext(new Object());
                } else {
                  super.handleThrowable(throwable);
                }
              }
            }) {
          @Override
          public void onComplete() {
            super.onComplete();

            analytics.logEventWithParam(StringRes.analytics_special_offer_opened,
                new AnalyticsEvent(StringRes.analytics_param_name, StringRes.analytics_param_value));

            navigator40.navigateTo(ServiceLocator.shopCatalog.articleFromSearchItem(searchItem, dealerId, null));
          }
        };
        // ignoreElement drops the fetched deal, so only completion or failure matters here.
        feedRepository
            .getSpecialDeal(searchItem.getId(), false, true)
            .ignoreElement()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(offerObserver);
        addDisposable(offerObserver);
      }
    }
  }

  @Override
  public void shareNews() {
    // Logged before the null checks, so the event is recorded even when nothing is shared.
    analytics.logEvent(StringRes.analytics_news_shared);
    if (news != null && news.getBody() != null) {
      final StringBuilder builder = new StringBuilder();
      ErrorForwardingSingleObserver<AppInfo> appInfoObserver =
          new ErrorForwardingSingleObserver<AppInfo>(getBaseActivity(), getNavigator()) {
            @Override
            public void onSuccess(AppInfo appInfo) {
              super.onSuccess(appInfo);
              // The message is HTML: the title, a <br>, then either the item's URL, or the body,
              // another <br> and the app share link inserted into the news_share_app_link format.
              builder.append(NewsFeedPresenterImpl.this.news.getTitle());
              builder.append("<br>");
              if (!DisplayUtils2.isEmptyOrNull(NewsFeedPresenterImpl.this.news.getUrl())) {
                builder.append(NewsFeedPresenterImpl.this.news.getUrl());
              } else {
                builder.append(NewsFeedPresenterImpl.this.news.getBody());
                builder.append("<br>");
                // A null share link is replaced by an empty string before formatting.
                builder.append(
                    String.format(NewsFeedPresenterImpl.this.getContext().getString(StringRes.news_share_app_link),
                        appInfo.getMobileAppShareLink() != null ?
                            appInfo.getMobileAppShareLink() : ""));
              }

              // The markup goes through DisplayUtils2.fromHtml, and its text form is what
              // shareText receives.
              String message = DisplayUtils2.fromHtml(builder.toString()).toString();
              DisplayUtils2.shareText(NewsFeedPresenterImpl.this.getContext(), message);
            }
          };
      // The app info is fetched with the current session token, and the message is built only when
      // the result arrives on the main thread.
      appRepository.getAppInfo(sessionProvider.getToken())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(appInfoObserver);
      addDisposable(appInfoObserver);
    }
  }

  @Override
  public void loadComments() {
    String query = querySubject.getValue();
    // A null or empty draft posts nothing.
    if (query != null && !query.isEmpty()) {
      ProgressSingleObserver<NewsWithComments> commentObserver =
          new ProgressSingleObserver<NewsWithComments>(getBaseActivity(), getNavigator()) {
            @Override
            public void onSuccess(NewsWithComments newsWithComments) {
              super.onSuccess(newsWithComments);

              // Emitted before the list update, so subscribers to isLoaded run ahead of the new
              // comments being set.
              loadedSubject.onNext(true);

              commentsList.setAll(newsWithComments.getComments());
              // Availability here follows only whether the reloaded list is non-empty.
              hasCommentsSubject.onNext(!newsWithComments.getComments().isEmpty());
            }
          };
      // The comment is posted, the draft is cleared once the post completes, and the comments are
      // then reloaded; a failed post skips both the clearing and the reload.
      newsRepository.postComment(news.getId(), query)
          .doOnComplete(this::clearQuery)
          .andThen(newsRepository.createCommentsState(news.getId()).toSingle())
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(commentObserver);
      addDisposable(commentObserver);
    }
  }

  @Override
  public void toggleFavorite() {
    if (news == null) {
      return;
    }

    // The new state is the opposite of the current liked flag, computed before anything is
    // toggled.
    final boolean favorite = !NewsWithCommentsMapper.isLiked(news);
    // The feed item is converted before toggleCommentLike runs, and each object is then flipped on
    // its own so both carry the new state.
    NewsFeedItem newsFeedItem = NewsWithCommentsMapper.toNewsFeedItem(news);

    NewsWithCommentsMapper.toggleCommentLike(news);
    NewsFeedLikes.toggleLike(newsFeedItem);

    // The changed item is published to the feed repository before the request is sent.
    feedRepository.publishFeedItem(newsFeedItem);
    ErrorReportingObserver favoriteObserver = new ErrorReportingObserver(getBaseActivity(), getNavigator());
    // doOnSubscribe pushes the new state into loadingSubject13 as the request starts; the result
    // and any error go to the ErrorReportingObserver.
    newsRepository.setFavorite(news.getId(), favorite)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(d -> setLoading(favorite, d))
        .subscribeWith(favoriteObserver);
    addDisposable(favoriteObserver);
  }

  @Override
  public void toggleLike(final FeedItemModel item) {
    Object feedItem = item.item;
    if (feedItem instanceof NewsItem) {
      final NewsItem newsItem = (NewsItem) feedItem;
      final boolean liked = newsItem.isLikedByCurrentUser();
      final int count = newsItem.getLikesCount();

      // The like is shown at once; the liked flag is restored if the request fails
      newsItem.setLikedByCurrentUser(!liked);
      // Example: liked with 5 likes becomes not liked with 4; not liked with 5 becomes liked with
      // 6.
      newsItem.setLikesCount(count + (liked ? -1 : 1));

      // The entry is replaced with a fresh FeedItemModel so the list reports a change; if the item
      // is no longer in the list, only the NewsItem is updated.
      int index = itemsList.indexOf(item);
      if (index >= 0) {
        itemsList.set(index, FeedItemModel.fromSearchItem(newsItem));
      }

      ErrorForwardingSingleObserver<NewsFeedItem> likeObserver =
          new ErrorForwardingSingleObserver<NewsFeedItem>(getBaseActivity(), getNavigator()) {
            @Override
            public void onFailure(Throwable throwable) {
              super.onFailure(throwable);
              int index = itemsList.indexOf(item);
              newsItem.setLikedByCurrentUser(liked);
              if (index >= 0) {
                itemsList.set(index, FeedItemModel.fromSearchItem(newsItem));
              }
            }

            @Override
            public void onSuccess(NewsFeedItem newsFeedItem) {
              super.onSuccess(newsFeedItem);
              feedRepository.publishFeedItem(newsFeedItem);
            }
          };
      // After the favourite change the item is reloaded and converted, and onSuccess publishes
      // that reloaded copy to the feed repository.
      newsRepository.setFavorite(newsItem.getId(), !liked)
          .andThen(feedRepository.getNewsWithComments(newsItem.getId())
              .map(NewsWithCommentsMapper::toNewsFeedItem))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(likeObserver);
      addDisposable(likeObserver);
    }
  }

  @Override
  public void setQuery(String query) {
    // Replaces the draft that loadComments later reads and posts.
    querySubject.onNext(query);
  }

  @Override
  public Observable<FeedItemType2> getFeedType() {
    // This presenter always reports a news article.
    return Observable.just(FeedItemType2.NEWS_ARTICLE);
  }

  @Override
  public Observable<List<CallContact>> getContacts() {
    // Completes at once without emitting, so no contacts are offered.
    return Observable.empty();
  }

  @Override
  public Observable<String> getQuery() {
    return querySubject.hide();
  }

  @Override
  public ObservableList<Comment> getComments() {
    return commentsList;
  }

  @Override
  public Observable<LoadState> getState() {
    return stateSubject.hide();
  }

  @Override
  public Observable<Instant> getDealerUpdates() {
    return dealerSubject.hide();
  }

  @Override
  public Observable<FlaggedValue<Integer>> getCount() {
    // A single value with no count and the flag false.
    return Observable.just(new FlaggedValue<>(null, false));
  }

  @Override
  public Observable<String> getSubtitle() {
    return subtitleSubject.hide();
  }

  @Override
  public Observable<List<ImageInfo>> getImages() {
    return imagesSubject.hide();
  }

  @Override
  public Observable<Object> getRefreshes() {
    return refreshSubject.hide();
  }

  @Override
  public ObservableList<Object> getItems() {
    return itemsList;
  }

  @Override
  public Observable<Optional<RequestType>> getRequestTypes() {
    // No request types are offered; a single empty Optional is emitted.
    return Observable.just(Optional.empty());
  }

  @Override
  public Observable<String> getTitle() {
    return descriptionSubject.hide();
  }

  @Override
  public Observable<Boolean> isCommentsAvailable() {
    return hasCommentsSubject.hide();
  }

  /**
   * These four hooks do nothing here; loading starts only in loadFromBundle.
   */
  @Override
  public void onRefresh() {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onSearchChanged(String query) {
  }

  @Override
  public void onStop() {
  }
}
