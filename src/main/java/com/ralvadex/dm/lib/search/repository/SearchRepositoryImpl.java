/*
 * Implements SearchRepository over the Retrofit SearchApi. searchInfo copies its arguments into a
 * new SearchRequest and posts it, while searchSimilars adds the token provider's value to the
 * query and unwraps the item list from the response. Both calls are subscribed on the io
 * scheduler, so callers only choose where results are observed.
 */
package com.ralvadex.dm.lib.search.repository;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.model.SearchInfoResponse;
import com.ralvadex.dm.lib.core.api.ItemsResponse;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.search.api.SearchApi;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdFilter;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdRequest;
import com.ralvadex.dm.lib.search.model.SearchRequest;
import com.ralvadex.dm.lib.search.model.SearchRequestFilters;
import com.ralvadex.dm.lib.search.model.SearchType;

import io.reactivex.Single;

import java.util.List;

public class SearchRepositoryImpl implements SearchRepository {

    private final SearchApi searchApi;
    private final TokenProvider tokenProvider;

    public SearchRepositoryImpl(SearchApi searchApi, TokenProvider tokenProvider) {
        this.searchApi = searchApi;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Single<List<CommonSearchItem>> searchSimilars(String id, String[] providers, String text) {
        // The token provider's value is sent as nationalSalesCompanyId, the query parameter after
        // the path's id (Retrofit wants every @Path before the @Query parameters).
        Single<ItemsResponse<CommonSearchItem>> responseSingle = searchApi.searchSimilars(id, tokenProvider.getToken(), providers, text)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Unwraps ItemsResponse so callers get just the list; the mapping runs on the io thread
        // that delivered the response.
        return responseSingle.map(ItemsResponse::getItems);
    }

    @Override
    public Single<SearchInfoResponse> searchInfo(SearchType[] types, String text, GeoLocation location, int take,
                                            SalesCompanyIdRequest news, SearchRequestFilters dealers,
                                            SalesCompanyIdFilter employees) {
        // A fresh request per call means nothing carries over between searches, and null filter
        // arguments simply become null fields.
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setTypes(types);
        searchRequest.setText(text);
        searchRequest.setLocation(location);
        searchRequest.setTake(take);
        searchRequest.setNews(news);
        searchRequest.setDealers(dealers);
        searchRequest.setEmployees(employees);

        // subscribeOn only moves the network call off the subscribing thread; switching back for
        // UI work is left to the caller.
        return searchApi.searchInfo(searchRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
