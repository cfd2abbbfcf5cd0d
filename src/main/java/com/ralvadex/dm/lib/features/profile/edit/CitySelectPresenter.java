/*
 * Drives the city picker screen. itemsStream loads the national sales company for the current
 * token, then that company's cities. The searchable base class filters them by name, and a picked
 * city is returned to the calling activity as its result. CityAdapter calls back into
 * onCityPicked, and createSource sets up the list with a linear layout and header dividers.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvitec.sdk.model.City;
import com.melvitec.sdk.model.CityResponse;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.rx.callbacks.SearchableListViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.profile.cities.CityAdapter;
import com.ralvadex.dm.lib.features.profile.cities.CityDividerDecoration;

import io.reactivex.SingleSource;

import java.util.Collections;
import java.util.List;

public class CitySelectPresenter extends SearchableListViewModel<City>
        implements CityAdapter.OnCityClickListener {

    private final CatalogRepository cityRepository;
    private final TokenProvider salesRepository;

    public CitySelectPresenter(BaseActivity activity, UserSessionManager sessionManager,
                               CatalogRepository repository, TokenProvider tokenProvider) {
        super(activity, sessionManager);
        this.cityRepository = repository;
        this.salesRepository = tokenProvider;
        // The presenter registers itself as the click listener, so taps come back through
        // onCityPicked.
        adapter.addDelegate(new CityAdapter(getContext(), this));
    }

    /**
     * The cities are requested with the company's country id and its own id. The three remaining
     * arguments are passed as null.
     */
    private SingleSource fetchCities(NationalSalesCompany company) {
        return cityRepository.getCities(company.getCountry().getId(),
                company.getId(), null, null, null)
                .map(CityResponse::getResult);
    }

    @Override
    public String getSearchableText(City city) {
        return city.getName();
    }

    /**
     * An empty filter gives an empty list, so no cities appear until the user types something. Any
     * other text is left to the base filter, which matches on getSearchableText.
     */
    @Override
    protected List<City> filterItems(String filter, List<City> items) {
        if (TextUtils.isEmpty(filter)) {
            return Collections.emptyList();
        }
        return super.filterItems(filter, items);
    }

    @Override
    public void onItemClick(City item) {
        Intent intent = new Intent();
        // The caller reads the picked city from the "selectedCity" extra of the result intent.
        intent.putExtra("selectedCity", item);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public RecyclerViewConfig createSource() {
        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);
        builder.setLayoutManagerFactory(LinearLayoutManager::new);
        builder.addItemDecoration(new CityDividerDecoration(getContext()));
        // setHasFixedSize(true) lets RecyclerView skip a layout pass when the adapter contents
        // change.
        builder.setHasFixedSize(true);
        return builder.build(getContext());
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.select_city_title;
    }

    @Override
    public void onNavigationClick() {
        // The activity finishes without setting a result, so the caller gets the Android default
        // of RESULT_CANCELED.
        getActivity().finish();
    }

    @Override
    public void onCityPicked(City city) {
        onItemClick(city);
    }

    @Override
    public io.reactivex.Observable<List<City>> itemsStream() {
        // The token lookup and the company request run on the io scheduler. flatMap starts the
        // city request only after the company arrives.
        return cityRepository.getNationalSalesCompany(salesRepository.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::fetchCities)
                .toObservable();
    }

}
