package com.ralvadex.dm.lib.search.repository;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.model.SearchInfoResponse;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdFilter;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdRequest;
import com.ralvadex.dm.lib.search.model.SearchRequestFilters;
import com.ralvadex.dm.lib.search.model.SearchType;

import io.reactivex.Single;

import java.util.List;

/**
 * Contract for search data: searchInfo takes the raw search parameters plus per-section filters,
 * and searchSimilars returns the items similar to a result id, each as a single-value Rx stream.
 */
public interface SearchRepository {

    Single<SearchInfoResponse> searchInfo(SearchType[] types, String text, GeoLocation location, int take,
                                     SalesCompanyIdRequest news, SearchRequestFilters dealers,
                                     SalesCompanyIdFilter employees);

    Single<List<CommonSearchItem>> searchSimilars(String id, String[] providers, String text);

}
