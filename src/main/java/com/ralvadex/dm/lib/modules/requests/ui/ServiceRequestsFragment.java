package com.ralvadex.dm.lib.modules.requests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.presenters.RequestListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.items.ItemAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The requests tab of the dealers screen: the user's service requests, as the service history
 * screen lists them, with the same loading, empty and retry states. The presenter is the one
 * bound in the dealers scope.
 */
public class ServiceRequestsFragment extends BaseFragment {
    private RequestListPresenter presenter;
    private RecyclerView recyclerView;
    private View emptyView;
    private View loadingView;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.activityServiceHistory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getScope().getInstance(RequestListPresenter.class);
        registerPresenter(presenter);

        recyclerView = view.findViewById(ViewIds.serviceList);
        loadingView = view.findViewById(ViewIds.loading);
        emptyView = view.findViewById(ViewIds.empty);
        contentView = view.findViewById(ViewIds.content);
        view.findViewById(ViewIds.retry).setOnClickListener(v -> presenter.loadServices());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiTypeAdapter<Object> adapter = new MultiTypeAdapter<>();
        adapter.registerRenderer(new ItemAdapter(getContext(), presenter::openRequest));
        adapter.registerRenderer(new ContextItemDelegate(getContext(), true, true));
        recyclerView.setAdapter(adapter);
        adapter.setItems(presenter.items);

        addDisposables(
                presenter.loading
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setLoadingState, Timber::e),
                presenter.empty
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setEmptyState, Timber::e)
        );
    }

    protected void setLoadingState(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    protected void setEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
