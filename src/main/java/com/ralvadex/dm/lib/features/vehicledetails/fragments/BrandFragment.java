/*
 * Shows brands in a two-column grid backed by an injected BrandViewModel, and passes the tapped
 * brand back to it. Once the view exists, onViewCreated sets up the toolbar and builds a
 * MultiTypeAdapter with a BrandAdapter renderer. It then subscribes to the view model's load state
 * to drive the DataContainer, gives the adapter the view model's brands and asks the view model to
 * load them. BrandFragmentInjector must set presenter before onViewCreated runs, because presenter
 * is read there with no null check.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.vehicle.adapter.BrandAdapter;
import com.ralvadex.dm.lib.vehicle.viewmodel.BrandViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;

public class BrandFragment extends BaseFragment {


    /**
     * Assigned in onViewCreated before the state subscription is made, so showDataState finds it
     * set for every state delivered through that subscription.
     */
    private DataContainer dataContainer;

    /**
     * Package-private so BrandFragmentInjector can assign it directly from the injection scope.
     */
    BrandViewModel presenter;

    public BrandFragment() {
    }

    private void onNavigationClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * The position is ignored; only the brand reaches the view model. The signature matches the
     * callback that BrandAdapter is constructed with.
     */
    public void onBrandClicked(Brand brand, int position) {
        presenter.selectBrand(brand);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentBrands, container, false);
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        RecyclerView list = view.findViewById(ViewIds.recyclerView);
        dataContainer = view.findViewById(ViewIds.dataContainer);
        toolbar.setTitle(StringRes.brandsTitle);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(new BrandAdapter(getContext(), this::onBrandClicked));

        list.setHasFixedSize(true);
        // A span count of 2 lays the brands out in two columns.
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        list.addItemDecoration(new DrawableDividerDecoration(getContext(), 0));
        list.addItemDecoration(new DrawableDividerDecoration(getContext(), 1));
        list.setAdapter(adapter);

        // Subscribing before loadBrands is called lets any state emitted by that load reach
        // showDataState.
        addDisposables(
                presenter.getState().subscribe(this::showDataState));

        // The adapter receives whatever getBrands returns before loadBrands runs, so how loaded
        // brands reach the list afterwards depends on that returned object.
        adapter.setItems(presenter.getBrands());
        presenter.loadBrands();
    }

    protected void showDataState(LoadState state) {
        dataContainer.setDataState(state);
    }

}
