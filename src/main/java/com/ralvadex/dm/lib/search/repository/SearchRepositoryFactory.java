/*
 * Toothpick factory that builds a new SearchRepositoryImpl on every call from the SearchApi and
 * TokenProvider in the given scope; it reports neither a scope nor a singleton annotation and
 * targets the scope it is handed.
 */
package com.ralvadex.dm.lib.search.repository;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.search.api.SearchApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchRepositoryFactory implements Factory<SearchRepositoryImpl> {
    @Override
    public SearchRepositoryImpl createInstance(Scope scope) {
        getTargetScope(scope);
        SearchApi searchApi = scope.getInstance(SearchApi.class);
        TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
        return new SearchRepositoryImpl(searchApi, tokenProvider);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
