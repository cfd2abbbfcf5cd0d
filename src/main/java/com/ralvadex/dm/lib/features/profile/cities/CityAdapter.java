/*
 * Shows City items in a recycler list as a delegate adapter. onCreateViewHolder inflates a
 * CityViewHolder, onBindViewHolder fills it, and a tap on the row is passed to the
 * OnCityClickListener given to the constructor.
 */
package com.ralvadex.dm.lib.features.profile.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.City;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class CityAdapter extends BaseRecyclerAdapter<City, CityViewHolder> {

    /**
     * Receives the City behind whichever row was tapped.
     */
    public interface OnCityClickListener {
        void onCityPicked(City city);
    }

    private final OnCityClickListener listener;

    public CityAdapter(Context context, OnCityClickListener listener) {
        // City.class is passed to the base adapter along with the context.
        super(City.class, context);
        this.listener = listener;
    }

    private void onItemClicked(City item, View view) {
        listener.onCityPicked(item);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CityViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(City item, CityViewHolder viewHolder) {
        // The lambda captures this bind's item, so a recycled holder reports the city it is
        // showing now.
        viewHolder.root.setOnClickListener((view -> onItemClicked(item, view)));
        viewHolder.nameView.setText(item.getName());
        // The second line shows the name of the city's region.
        viewHolder.detailView.setText(item.getRegion().getName());
    }
}
