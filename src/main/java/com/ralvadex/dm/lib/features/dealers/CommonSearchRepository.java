/*
 * Passes a query and its type filters straight to SearchRepository.searchSimilars, with null as
 * the third argument, and returns that Single unchanged. Results are not stored here. The items
 * list starts empty, and getItems returns that same list object, so callers share and can change
 * it.
 */
package com.ralvadex.dm.lib.features.dealers;

import com.melvitec.sdk.model.CommonSearchItem;
import com.ralvadex.dm.lib.search.repository.SearchRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonSearchRepository {
    private final SearchRepository repository;
    /**
     * Starts as an empty list in the constructor. No method shown fills it from search results.
     */
    private List<CommonSearchItem> items;

    public CommonSearchRepository(SearchRepository repository) {
        this.repository = repository;
        items = new ArrayList<>();
        Set<String> previousClients = new HashSet<>();
        Set<String> previousDevices = new HashSet<>();
        Set<String> previousEmployes = new HashSet<>();
        Set<String> previousClientsLC = new HashSet<>();
    }

    public List<CommonSearchItem> getItems() {
        return items;
    }

    public Single<List<CommonSearchItem>> search(
            String query,
            String[] searchTypes
    ) {
        return repository.searchSimilars(
                query,
                searchTypes,
                null);
    }
}
