/*
 * Shows a dealer's news feed as a list. onCreate asks the presenter to load the feed from the
 * fragment arguments. onViewCreated binds the toolbar, data container and recycler, then wires
 * them up. The presenter's stateSubject drives the container's data state, and selectedDealer
 * drives the toolbar subtitle. createScope binds the presenter as a singleton in this fragment's
 * scope.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.features.dealers.search.DealerFeedPresenter;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.features.news.ui.adapters.NewsListAdapter;

import toothpick.config.Module;

public class DealerNewsFragment extends BaseFragment {

    private DataContainer dataContainer;
    /**
     * Filled by DealerNewsFragmentInjector, along with dateFormatter, before onCreate uses it.
     */
    DealerFeedPresenter viewModel;
    private RecyclerView newsRecycler;
    private Toolbar toolbar;
    private MultiTypeAdapter<Object> newsAdapter;

    DateTextFormatter dateFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike a saved-state check, this runs on every onCreate, so a recreated fragment asks
        // for the feed again.
        viewModel.loadFeed(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_dealer_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupViews(view);
    }

    @Override
    public Module createScope() {
        Module container = super.createScope();
        // singletonInScope gives one DealerFeedPresenter per scope built from this module, shared
        // by everything injected from it.
        container.bind(DealerFeedPresenter.class).singletonInScope();
        return container;
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_dealer_news;
    }

    protected MultiTypeAdapter<Object> createAdapter(Context context) {
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new NewsListAdapter(context, (item, position) -> onNewsItemClicked(item, position), dateFormatter));
        return adapter;
    }

    private void setupViews(View view) {
        Context context = view.getContext();

        toolbar.setNavigationIcon(DrawableRes.ic_back);
        toolbar.setTitle(StringRes.dealer_news_title);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        newsRecycler.setLayoutManager(new LinearLayoutManager(context));
        newsRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(context, RecyclerView.VERTICAL));
        newsAdapter = createAdapter(context);
        newsRecycler.setAdapter(newsAdapter);
        // The adapter renders the presenter's items collection, the same one loadFeed was asked to
        // fill.
        newsAdapter.setItems(viewModel.items);

        // Subscriptions go to the base fragment's disposables; errors are only logged, which ends
        // that stream.
        addDisposables(
                viewModel.stateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(dataContainer::setDataState, error -> {
                    timber.log.Timber.e(error);
                }),
                viewModel.selectedDealer.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::bindSubtitle, error -> {
                    timber.log.Timber.e(error);
                })
        );
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.toolbar);
        dataContainer = view.findViewById(ViewIds.data_container);
        newsRecycler = view.findViewById(ViewIds.feed_list);
    }

    protected void bindSubtitle(Dealer dealer) {
        // The subtitle shows the selected dealer's address.
        toolbar.setSubtitle(dealer.getAddress());
    }

    private void onBackClicked(View view) {
        viewModel.goBack();
    }

    private void onNewsItemClicked(FeedItemModel item, int position) {
        // Only the wrapped item is passed on; the position is ignored.
        viewModel.onItemClicked(item.item);
    }
}
