/*
 * Defines the contract a news-detail screen binds to: read-only Rx streams for flags, text,
 * images, dates and load state, plus two ObservableLists for comments and related items. It also
 * declares action methods the view calls on user input. Subclasses supply the data and decide
 * which streams carry live values; this class only passes the activity and session on to
 * BaseViewModel. isLocationVisible is the one concrete stream and only re-exposes isProcessing.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.RequestType;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.List;

public abstract class NewsFeedPresenter extends BaseViewModel {
  /**
   * Kind of item the screen shows; the view reads it through getFeedType.
   */
  public enum FeedItemType2 {
    NEWS_ARTICLE,
    SPECIAL_OFFER,
    PERSONAL_OFFER
  }

  public NewsFeedPresenter(BaseActivity activity, UserSessionManager sessionManager) {
    super(activity, sessionManager);
  }

  public abstract Observable<Boolean> isLoaded();
  public abstract Observable<Boolean> isCommentsAllowed();
  public abstract Observable<Boolean> isFeatureEnabled();
  public abstract Observable<Boolean> isLoading();
  public abstract Observable<Boolean> canRefresh();
  public abstract Observable<Boolean> isInProgress();
  public abstract Observable<Boolean> isBannerVisible();
  public abstract Observable<Boolean> isSubmitting();
  public abstract Observable<Boolean> isVisible();
  public abstract Observable<Boolean> isProcessing();
  public abstract Observable<Boolean> isCommentsAvailable();

  /**
   * The detail screen's name for one of the streams above: the location row follows isProcessing.
   */
  public Observable<Boolean> isLocationVisible() {
    return isProcessing();
  }

  public abstract Observable<FeedItemType2> getFeedType();
  /**
   * Emits Instant values; NewsFeedPresenterImpl feeds it the news item's publish date.
   */
  public abstract Observable<org.threeten.bp.Instant> getDealerUpdates();
  public abstract Observable<String> getTitle();
  public abstract Observable<String> getSubtitle();
  public abstract Observable<String> getQuery();
  public abstract Observable<List<ImageInfo>> getImages();
  public abstract Observable<Optional<RequestType>> getRequestTypes();
  public abstract Observable<LoadState> getState();
  public abstract Observable<FlaggedValue<Integer>> getCount();
  public abstract Observable<Object> getRefreshes();
  public abstract Observable<List<CallContact>> getContacts();
  /**
   * Returned as ObservableList instances rather than streams; the implementation updates them in
   * place with setAll and set, so the view keeps one list reference.
   */
  public abstract ObservableList<Comment> getComments();
  public abstract ObservableList<Object> getItems();

  /**
   * Lifecycle and search hooks the view forwards; NewsFeedPresenterImpl leaves onStart, onStop,
   * onRefresh and onSearchChanged empty.
   */
  public abstract void onStart();
  public abstract void onStop();
  public abstract void onRefresh();
  public abstract void onItemClick(FeedItemModel item);
  public abstract void onSearchChanged(String query);
  /**
   * Receives the screen's launch arguments; the implementation reads FEED_ITEM_ID and DEALER_ID
   * from it and starts loading.
   */
  public abstract void loadFromBundle(Bundle arguments);

  public abstract void loadComments();
  public abstract void setQuery(String text);
  public abstract void toggleFavorite();
  public abstract void toggleLike(FeedItemModel item);
  public abstract void selectImage(ImageInfo image);
  public abstract void shareNews();
}
