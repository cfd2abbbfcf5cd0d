package com.ralvadex.dm.lib.search.repository;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.search.api.SearchApi;

import n.a;
import n.f_2;

/**
 * Builds a new repository on every request; both flag methods return false.
 */
public final class SearchRepositoryFactory implements a<SearchRepositoryImpl> {
    @Override
    public SearchRepositoryImpl b(f_2 scope) {
        // Returns the scope unchanged and the result is ignored, so dependencies resolve from the
        // given scope.
        d(scope);
        SearchApi searchApi = scope.a(SearchApi.class);
        TokenProvider tokenProvider = scope.a(TokenProvider.class);
        return new SearchRepositoryImpl(searchApi, tokenProvider);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
