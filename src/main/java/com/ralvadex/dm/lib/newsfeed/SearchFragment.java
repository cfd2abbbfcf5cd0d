/*
 * Search screen: each text change in the toolbar SearchView is lowercased and sent to
 * SearchPresenter. Results appear in a RecyclerView whose MultiTypeAdapter renders search results,
 * news items, video items and context items. onViewCreated sets up the toolbar, registers the
 * presenter and builds the list. It then subscribes on the main thread to the load state and
 * changed indices, and starts the search last. onCreate enables the options menu, and
 * onCreateOptionsMenu wires and expands the SearchView.
 */
package com.ralvadex.dm.lib.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedItem;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.feed.presenters.SearchPresenter;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDividerDecoration;
import com.ralvadex.dm.lib.features.dealers.adapter.SearchResultAdapter;
import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;
import com.ralvadex.dm.lib.features.news.ui.NewsVideoAdapter;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;
import com.ralvadex.dm.lib.features.news.ui.listener.ItemActionListener;
import com.ralvadex.dm.lib.features.news.ui.listener.VideoListener;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.sprylab.android.widget.TextureVideoView;

public class SearchFragment extends BaseFragment implements ItemActionListener {
  /**
   * Neither field is assigned in this class; SearchFragmentInjector fills both, and
   * setupRecyclerView needs them.
   */
  SearchPresenter viewModel;
  DateTextFormatter dateFormatter;
  private DataContainer dataContainer;
  private RecyclerView recyclerView;
  private MultiTypeAdapter adapter;
  /**
   * Kept separately so query changes can update its highlight text.
   */
  private NewsListAdapter feedAdapter;
  private SearchView searchView;

  /**
   * The toolbar becomes the action bar, so the search menu inflated in onCreateOptionsMenu appears
   * in it; the back icon behaves like the system back button.
   */
  private void setupToolbar(View view) {
    Toolbar toolbar = view.findViewById(ViewIds.toolbar);
    toolbar.setTitle(StringRes.search_title);
    toolbar.setNavigationIcon(DrawableRes.ic_back);
    toolbar.setNavigationOnClickListener(this::onNavigateUp);
    getHostActivity().setSupportActionBar(toolbar);
  }

  /**
   * recyclerView must already be found, and adapter is created here, so onItemClick and the index
   * subscription depend on this having run.
   */
  private void setupRecyclerView(Context context) {
    adapter = new MultiTypeAdapter();
    adapter.registerRenderer(new SearchResultAdapter(context, viewModel::openEmployee));
    NewsListAdapter listAdapter = new NewsListAdapter(getContext(), this::onFeedItemClick, dateFormatter);
    listAdapter.setShowDate(true);
    listAdapter.setShowComments(viewModel.isNewsEnabled());
    listAdapter.setOnItemClickListener(this::onNewsItemClick);
    feedAdapter = listAdapter;
    adapter.registerRenderer(feedAdapter);
    // Video rows get a listener that does nothing, so this screen never tracks or controls a
    // video.
    adapter.registerRenderer(new NewsVideoAdapter(context, new NoOpNewsListener(), viewModel.isNewsEnabled(), this, dateFormatter));
    adapter.registerRenderer(new ContextItemDelegate(context, viewModel::openSection));
    adapter.setItems(viewModel.getItems());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DealerDividerDecoration(getContext()));
    recyclerView.setAdapter(adapter);
  }

  private void onNavigateUp(View view) {
    getActivity().onBackPressed();
  }

  /**
   * The cast has no type check, so this callback must only receive FeedItem models.
   */
  private void onFeedItemClick(FeedItemModel model, int position) {
    viewModel.openItem((FeedItem) model.item);
  }

  /**
   * The cast has no type check, so this callback must only receive NewsFeedItem models.
   */
  private void onNewsItemClick(FeedItemModel model, int position) {
    viewModel.toggleLike(position, (NewsFeedItem) model.item);
  }

  protected void showDataState(LoadState state) {
    dataContainer.setDataState(state);
  }

  /**
   * Only FeedItem rows open; other row types are ignored.
   */
  @Override
  public void onItemClick(int position) {
    if (adapter.getItem(position) instanceof FeedItem) {
      viewModel.openItem((FeedItem) adapter.getItem(position));
    }
  }

  @Override public void onLikeClick(int position) {
    if (adapter.getItem(position) instanceof NewsFeedItem) {
      viewModel.toggleLike(position, (NewsFeedItem) adapter.getItem(position));
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(DealerPopupTitles.menu_search, menu);
    searchView = (SearchView) menu.findItem(ViewIds.action_search).getActionView();
    // Styles the SearchView's internal text field by its appcompat id; the null check covers the
    // case where that lookup finds nothing.
    EditText input = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
    if(input != null) {
      input.setTextAppearance(getContext(), TextStyleIds.search_text);
    }
    final ImageView clearButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      // Hides the clear button for blank text. The presenter gets the lowercased query, but the
      // highlight uses the text as typed.
      @Override public boolean onQueryTextChange(String query) {
        if (DisplayUtils2.isBlank(query)) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(View.VISIBLE);
        }
        viewModel.setQuery(query.toLowerCase());
        feedAdapter.setHighlight(query);
        return true;
      }

      // Returning false leaves submit handling to the SearchView, since results already follow
      // each text change.
      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });
    searchView.setIconifiedByDefault(true);
    searchView.setFocusable(true);
    // Although iconified by default, the view is expanded and focused at once so the user can type
    // straight away.
    searchView.setIconified(false);
    searchView.requestFocusFromTouch();
    // Sets the initial clear-button state, because the text listener only runs on changes.
    if (TextUtils.isEmpty(searchView.getQuery().toString())) {
      clearButton.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_search, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Context context = view.getContext();

    setupToolbar(view);
    dataContainer = view.findViewById(ViewIds.data_container);
    recyclerView = (RecyclerView) view.findViewById(ViewIds.search_recycler);
    registerPresenter(viewModel);
    setupRecyclerView(context);
    addDisposables(viewModel.getLoadingState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showDataState),
        viewModel.getIndexStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(adapter::notifyItemChanged));
    // Called last, after the list and both subscriptions are in place.
    viewModel.startSearch();
  }

  @Override
  protected Integer getMenuResId() {
    return StringRes.search_screen_name;
  }

  /**
   * Gives video rows in search results a listener that ignores readiness, playback changes and
   * closing.
   */
  private static class NoOpNewsListener implements VideoListener {

    @Override public void onVideoReady(TextureVideoView videoView) {}

    @Override public void onPlaybackChanged(NewsFilterState state) {}

    @Override public void onVideoClosed() {}
  }
}
