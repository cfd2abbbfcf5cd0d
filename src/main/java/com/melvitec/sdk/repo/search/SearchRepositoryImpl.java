/*
 * Holds an API client and a Gson instance, and exposes no operations.
 */
package com.melvitec.sdk.repo.search;

import com.melvitec.sdk.api.RemotoApiSync;
import com.google.gson.Gson;

public class SearchRepositoryImpl implements SearchRepository {
    private RemotoApiSync api;

    private Gson gson;

}
