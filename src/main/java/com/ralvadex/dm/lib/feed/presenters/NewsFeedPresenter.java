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

import g.a.o;

import java.util.List;

/**
 * Contract for a news screen. State is exposed as streams and ObservableLists, and user actions
 * come in through the on*, toggle*, load* and set* methods.
 */
public abstract class NewsFeedPresenter extends BaseViewModel {
  /**
   * The implementation in this package always reports NEWS_ARTICLE.
   */
  public enum FeedItemType2 {
    NEWS_ARTICLE,
    SPECIAL_OFFER,
    PERSONAL_OFFER
  }

  public NewsFeedPresenter(BaseActivity activity, UserSessionManager sessionManager) {
    super(activity, sessionManager);
  }

  public abstract o<Boolean> isLoaded();
  public abstract o<Boolean> isCommentsAllowed();
  public abstract o<Boolean> isFeatureEnabled();
  public abstract o<Boolean> isLoading();
  public abstract o<Boolean> canRefresh();
  public abstract o<Boolean> isInProgress();
  public abstract o<Boolean> isEmpty3();
  public abstract o<Boolean> isSubmitting();
  public abstract o<Boolean> isVisible();
  public abstract o<Boolean> isProcessing();
  public abstract o<Boolean> isCommentsAvailable();

  public abstract o<FeedItemType2> getFeedType();
  /**
   * The implementation fills this from the article's publish date, and only when one is set.
   */
  public abstract o<org.threeten.bp.d_2> getDealerUpdates();
  public abstract o<String> getTitle();
  public abstract o<String> getSubtitle();
  public abstract o<String> getQuery();
  public abstract o<List<ImageInfo>> getImages();
  public abstract o<Optional<RequestType>> getRequestTypes();
  public abstract o<LoadState> getState();
  public abstract o<FlaggedValue<Integer>> getCount();
  public abstract o<Object> getRefreshes();
  public abstract o<List<CallContact>> getContacts();
  /**
   * Both lists are returned directly rather than as streams, so views hold the same instances the
   * presenter changes.
   */
  public abstract ObservableList<Comment> getComments();
  public abstract ObservableList<Object> getItems();

  public abstract void onStart();
  public abstract void onStop();
  public abstract void onRefresh();
  public abstract void onItemClick(FeedItemModel item);
  public abstract void onSearchChanged(String query);
  /**
   * The implementation ignores null arguments entirely.
   */
  public abstract void loadFromBundle(Bundle arguments);

  public abstract void loadComments();
  public abstract void setQuery(String text);
  public abstract void toggleFavorite();
  public abstract void toggleLike(FeedItemModel item);
  public abstract void selectImage(ImageInfo image);
  public abstract void shareNews();
}
