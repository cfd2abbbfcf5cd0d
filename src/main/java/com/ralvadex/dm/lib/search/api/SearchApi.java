/*
 * Retrofit declarations for two search endpoints: a POST that sends a SearchRequest body and
 * returns aggregated search info, and a GET that lists items similar to a given result id.
 */
package com.ralvadex.dm.lib.search.api;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.SearchInfoResponse;
import com.ralvadex.dm.lib.core.api.ItemsResponse;
import com.ralvadex.dm.lib.search.model.SearchRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchApi {

    @POST("searchinfo")
    Single<SearchInfoResponse> searchInfo(@Body SearchRequest searchRequest);

    /**
     * The providers array becomes one repeated providers query parameter per element, and a null
     * query value leaves that parameter out of the URL.
     */
    @GET("searchresults/{id}/similars")
    Single<ItemsResponse<CommonSearchItem>> searchSimilars(@Path("id") String id,
                                                      @Query("nationalSalesCompanyId") String nationalSalesCompanyId,
                                                      @Query("providers") String[] providers,
                                                      @Query("text") String text);
}
