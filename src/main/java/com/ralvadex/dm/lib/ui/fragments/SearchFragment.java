package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.rx.callbacks.SearchableListViewModel;
import com.ralvadex.dm.lib.ui.preferences.utils.StringUtils;

import d.a.f_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class SearchFragment<T> extends ToolbarFragment {

    private SearchableListViewModel<T> searchPresenter;
    private ImageView clearButton;

    private void updateClearButton(String value) {
        if (StringUtils.isBlank(value)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindQueryChanges(Observable<String> queryObservable) {
        // Queries are observed on the main thread because the clear button is updated from each
        // one.
        searchPresenter.search(queryObservable
                .o0(AndroidSchedulers.mainThread())
                .K(this::updateClearButton));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is null if the view was never created.
        if (searchPresenter != null) {
            searchPresenter.clearSearch();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // createSearchPresenter is called again here, apart from the call made through
        // createPresenter in super.onViewCreated, so the search view model may be a different
        // instance from the toolbar's.
        searchPresenter = createSearchPresenter();

        toolbar.x(DealerPopupTitles.menu_search);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(ViewIds.action_search).getActionView();

        searchView.setIconified(isIconified());

        EditText searchText = searchView.findViewById(f_2.D);
        if (searchText != null) {
            searchText.setTextAppearance(getContext(), TextStyleIds.search_text);
        }

        clearButton = searchView.findViewById(f_2.y);

        // The subject starts with an empty query, so the search runs once right away and the clear
        // button is hidden at first.
        BehaviorSubject<String> querySubject = BehaviorSubject.V0("");
        bindQueryChanges(querySubject.f0());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                // Every text change is forwarded, including an empty one after clearing.
                querySubject.e(query);
                return true;
            }

            @Override
            public boolean b(String query) {
                // False lets the SearchView handle submit as it normally does.
                return false;
            }
        });

        if (TextUtils.isEmpty(searchView.getQuery())) {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected NavigableViewModel createPresenter() {
        return createSearchPresenter();
    }

    protected abstract SearchableListViewModel<T> createSearchPresenter();

    protected boolean isIconified() {
        return true;
    }
}
