package com.ralvadex.dm.lib.privacy.policylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.AcceptedPrivacyPolicy;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.privacy.adapter.PrivacyPolicyAdapter;
import com.ralvadex.dm.lib.privacy.presenter.PrivacyPolicyPresenter;

/**
 * Shows the privacy policies the user has accepted; presenter and formatter must be injected
 * before the view is created.
 */
public class PrivacyPolicyListFragment extends BaseFragment {

    PrivacyPolicyPresenter presenter;
    DateTextFormatter formatter;

    private RecyclerView recyclerView;
    private DataContainer container;

    private MultiTypeAdapter adapter;

    public PrivacyPolicyListFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(LayoutIds.fragment_privacy_policy_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are looked up here because the layout exists only after onCreateView has inflated
        // it.
        container = view.findViewById(ViewIds.data_container);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        // The adapter is set up before subscribing so that list data and load state attach to
        // ready views.
        setupRecyclerView();
        // The load state is handed to the container view; the subscription is registered so it
        // ends with the fragment.
        addDisposables(presenter.viewState.asObservable().subscribe(container::setDataState));
    }

    protected void setupRecyclerView() {
        adapter = new MultiTypeAdapter<>();
        // The adapter is given the presenter's observable list directly, so later setAll calls in
        // the presenter refresh the rows.
        adapter.setItems(presenter.getPolicySubject());
        // The presenter doubles as the click listener, so tapping a row opens that policy's text.
        adapter.registerRenderer(new PrivacyPolicyAdapter(AcceptedPrivacyPolicy.class, getContext(), presenter, formatter));

        // Rows do not change the list's size, so RecyclerView can skip relayout of the whole list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
