/*
 * Shows a news feed from a NewsFeedPresenter2 in a RecyclerView and tracks which row is most
 * visible, so that one video can be the active item. onViewCreated reads the query from the
 * "SEARCH_TEXT" argument and picks the list renderers based on whether that key is present. It
 * then subscribes on the main thread to the presenter's loading, changed-position, data-state,
 * opened-news and rich-item streams. Each rich-item emission replaces the visibility calculator,
 * and the scroll callbacks feed that calculator with the visible range. Video playback follows the
 * lifecycle: it resumes in onResume and pauses in onStop, using a view that the VideoListener
 * callbacks set and clear.
 */
package com.ralvadex.dm.lib.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedItem;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.base.ItemDiffer;
import com.ralvadex.dm.lib.app.view.base.LoadMoreDelegate;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.feed.model.NewsFeedItemWrapper;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter2;
import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;
import com.ralvadex.dm.lib.features.news.ui.NewsVideoAdapter;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsFeedAdapter;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;
import com.ralvadex.dm.lib.features.news.ui.listener.ItemActionListener;
import com.ralvadex.dm.lib.features.news.ui.listener.VideoListener;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.sprylab.android.widget.TextureVideoView;

import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;

import java.util.List;

public class NewsFeedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreDelegate.Listener, ItemActionListener, VideoListener {
  /**
   * Neither field is assigned in this class, so both must be set before onViewCreated, which uses
   * them right away.
   */
  DateTextFormatter dateFormatter;
  NewsFeedPresenter2 viewModel;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  /**
   * Null until the first rich-items emission, which is why the scroll callbacks check it before
   * use.
   */
  private com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator scrollListener;
  private com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter visibilityTracker;
  /**
   * Null until onVideoReady and again after onVideoClosed; setVideoPlayback does nothing while it
   * is null.
   */
  private TextureVideoView videoView;
  private final MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
  /**
   * Last state reported by onScrollStateChanged, passed to the calculator with every onScrolled
   * call.
   */
  private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
  private boolean videoWasPlaying;
  /**
   * Set by onPlaybackChanged and cleared after one resume, so it suppresses auto-play exactly
   * once.
   */
  private boolean skipAutoPlay;

  /**
   * Item-tap callback for the search-mode renderer; the cast has no type check, so that renderer
   * must only pass FeedItem models.
   */
  private void onFeedItemTapped(FeedItemModel model, int position) {
    viewModel.openFeedItem((FeedItem) model.item);
  }

  /**
   * Click callback in search mode; models that are not NewsFeedItem are ignored.
   */
  private void onNewsItemTapped(FeedItemModel model, int position) {
    if (model.item instanceof NewsFeedItem) {
      viewModel.toggleLike(position, (NewsFeedItem) model.item);
    }
  }

  /**
   * Feed-mode item callback; unlike onFeedItemTapped, it checks the type before opening.
   */
  private void onFeedItemClicked(FeedItemModel model, int position) {
    if (model.item instanceof FeedItem) {
      viewModel.openFeedItem((FeedItem) model.item);
    }
  }

  private void onNewsItemSelected(FeedItemModel model, int position) {
    if (model.item instanceof NewsFeedItem) {
      viewModel.toggleLike(position, (NewsFeedItem) model.item);
    }

  }

  /**
   * Runs from the video view's message queue. Example: after onPlaybackChanged sets skipAutoPlay,
   * the next resume does not start the video and resets the flag, so the resume after that starts
   * it again if it was playing at stop.
   */
  private void resumeVideoIfNeeded() {
    if (!videoWasPlaying && !skipAutoPlay) {
      videoView.start();
    }
    skipAutoPlay = false;
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads for the current query; the spinner itself is driven by the loading
    // stream subscribed in onViewCreated.
    viewModel.loadFeedForLatestQuery();
  }

  /**
   * The NO_POSITION check skips reporting before layout has placed any row; only called after
   * showFeedItems has created scrollListener.
   */
  protected void reportVisibleItems() {
    if (adapter.getItemCount() > 0 && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
      scrollListener.onScrollStateIdle(visibilityTracker, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
    }
  }

  /**
   * Fed by getChangedPositions; wrapper rows get the "LIKES" payload so their renderer can rebind
   * only the like state, other rows are rebound fully.
   */
  protected void onItemChanged(int position) {
    if (adapter.getItem(position) instanceof NewsFeedItemWrapper) {
      adapter.notifyItemChanged(position, "LIKES");
    } else {
      adapter.notifyItemChanged(position);
    }
  }

  protected void onItemPayloadChanged(NewsFilterState state) {
    adapter.notifyItemChanged(state.getPosition(), state);
  }

  /**
   * A fresh calculator per list keeps visibility tracking tied to the current items; posting
   * defers the first report until after the pending layout, so the visible positions match the new
   * data.
   */
  protected void showFeedItems(List<NewsFeedItemWrapper> items) {
    scrollListener = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), items);
    recyclerView.post(this::reportVisibleItems);
  }

  /**
   * Called with true from onResume and false from onStop.
   */
  protected void setVideoPlayback(boolean playing) {
    if (videoView != null) {
      if (playing) {
        videoView.post(this::resumeVideoIfNeeded);
      } else {
        // true when the video was already paused, so it is not restarted on resume
        videoWasPlaying = !videoView.isPlaying();
        videoView.pause();
      }
    }
  }

  @Override public void onVideoReady(TextureVideoView videoView) {
    this.videoView = videoView;
  }

  /**
   * Suppresses auto-play for the resume that follows returning from the opened news.
   */
  @Override
  public void onPlaybackChanged(NewsFilterState state) {
    skipAutoPlay = true;
    viewModel.navigateToNews(state);
  }

  @Override public void onVideoClosed() {
    this.videoView = null;
  }

  /**
   * Opens a FeedItem directly or unwraps it from a wrapper; any other row type does nothing.
   */
  @Override public void onItemClick(int position) {
    if (adapter.getItem(position) instanceof FeedItem) {
      viewModel.openFeedItem((FeedItem) adapter.getItem(position));
    } else if (adapter.getItem(position) instanceof NewsFeedItemWrapper) {
      viewModel.openFeedItem(((NewsFeedItemWrapper) adapter.getItem(position)).getItem());
    }
  }

  @Override public void onLikeClick(int position) {
    if (adapter.getItem(position) instanceof NewsFeedItem) {
      viewModel.toggleLike(position, (NewsFeedItem) adapter.getItem(position));
    } else if (adapter.getItem(position) instanceof NewsFeedItemWrapper) {
      viewModel.toggleLike(position, ((NewsFeedItemWrapper) adapter.getItem(position)).getItem());
    }
  }

  /**
   * The load-more row calls refresh, while pull-to-refresh uses loadFeedForLatestQuery.
   */
  @Override public void onLoadMore() {
    viewModel.refresh();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_news_feed, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Playback resumes here but pauses in onStop, and the result listener follows the same
    // resume/stop pairing.
    setVideoPlayback(true);
    viewModel.registerResultListener();
  }

  @Override public void onStop() {
    super.onStop();
    setVideoPlayback(false);
    viewModel.unregisterResultListener();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The query is null when there are no arguments, or when the "SEARCH_TEXT" key is absent
    // because getString then returns null.
    Bundle args = getArguments();
    if (args != null) {
      viewModel.setQuery(args.getString("SEARCH_TEXT"));
    } else {
      viewModel.setQuery(null);
    }


    final Context context = view.getContext();
    SwipeRefreshLayout refreshLayout = view.findViewById(ViewIds.swipe_refresh);
    DataContainer container = view.findViewById(ViewIds.data_container);
    recyclerView = (RecyclerView) view.findViewById(ViewIds.news_recycler);
    layoutManager = new LinearLayoutManager(context);
    visibilityTracker = new com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter(layoutManager, recyclerView);

    registerPresenter(viewModel);

    refreshLayout.setOnRefreshListener(this);

    adapter.setItems(viewModel.getFeedItems());
    adapter.setDiffer(new ItemDiffer());
    adapter.registerRenderer(new LoadMoreDelegate(LayoutIds.item_load_more, context, this));

    // Presence of "SEARCH_TEXT" selects search mode (a plain NewsListAdapter: tap opens, click
    // toggles like). Otherwise a NewsFeedAdapter without separators is used, with clicks that
    // check types.
    if (args != null && args.containsKey("SEARCH_TEXT")) {
      NewsListAdapter listAdapter = new NewsListAdapter(getContext(), this::onFeedItemTapped, dateFormatter);
      listAdapter.setShowDate(true);
      listAdapter.setShowComments(viewModel.isNewsEnabled());
      listAdapter.setOnItemClickListener(this::onNewsItemTapped);
      adapter.registerRenderer(listAdapter);
    } else {
      NewsListAdapter feedAdapter = new NewsFeedAdapter(context, this::onFeedItemClicked, dateFormatter);
      feedAdapter.setShowComments(viewModel.isNewsEnabled());
      feedAdapter.setShowDate(true);
      feedAdapter.setShowSeparator(false);
      feedAdapter.setOnItemClickListener(this::onNewsItemSelected);
      adapter.registerRenderer(feedAdapter);
    }
    // This fragment acts as both the video listener and the item action listener for video rows.
    adapter.registerRenderer(new NewsVideoAdapter(context, this, viewModel.isNewsEnabled(), this, dateFormatter));

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new DrawableDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Stored so onScrolled can pass the current state to the calculator.
        scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (adapter.getItemCount() > 0 && scrollListener != null) {
            scrollListener.onScrollStateIdle(visibilityTracker, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (adapter.getItemCount() > 0 && scrollListener != null) {
          // The third argument is the count of visible rows; for example, first 3 and last 6 gives
          // 6 - 3 + 1 = 4.
          scrollListener.onScroll(visibilityTracker, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1, scrollState);
        }
      }
    });

    // Every stream is observed on the main thread because each handler touches views or the
    // adapter.
    addDisposables(viewModel.getLoading().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(refreshLayout::setRefreshing),
        viewModel.getChangedPositions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onItemChanged),
        viewModel.getStateObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(container::setDataState),
        viewModel.getOpenNews().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onItemPayloadChanged),
        viewModel.getRichItems().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showFeedItems));
  }

}
