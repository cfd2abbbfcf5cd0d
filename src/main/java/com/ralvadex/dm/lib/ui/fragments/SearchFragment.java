/*
 * Toolbar screen with a search box in its menu whose text drives a SearchableListViewModel. Every
 * text change goes into a BehaviorSubject. The view model receives that stream observed on the
 * main thread, and each query also shows or hides the clear button. createSearchPresenter is
 * called here in onViewCreated and also answers createPresenter for the toolbar setup. The search
 * is cleared when the fragment is destroyed.
 */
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
import com.ralvadex.dm.lib.core.utils.helpers.StringUtils;

import androidx.appcompat.R.id;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class SearchFragment<T> extends ToolbarFragment {

    private SearchableListViewModel<T> searchPresenter;
    private ImageView clearButton;

    private void updateClearButton(String value) {
        // Blank queries hide the clear button; any other text shows it.
        if (StringUtils.isBlank(value)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindQueryChanges(Observable<String> queryObservable) {
        searchPresenter.search(queryObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateClearButton));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // searchPresenter is set only in onViewCreated, so it is null if the view was never
        // created.
        if (searchPresenter != null) {
            searchPresenter.clearSearch();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs ToolbarFragment's setup first, so the toolbar exists before the search menu is
        // inflated into it.
        super.onViewCreated(view, savedInstanceState);

        searchPresenter = createSearchPresenter();

        toolbar.inflateMenu(DealerPopupTitles.menu_search);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(ViewIds.action_search).getActionView();

        searchView.setIconified(isIconified());

        // The parts of the support SearchView are found by appcompat's own ids; the text field is
        // styled only if it is found.
        EditText searchText = searchView.findViewById(id.search_src_text);
        if (searchText != null) {
            searchText.setTextAppearance(getContext(), TextStyleIds.search_text);
        }

        clearButton = searchView.findViewById(id.search_close_btn);

        // The default value is emitted on subscription, so the view model starts with an empty
        // query before any typing.
        BehaviorSubject<String> querySubject = BehaviorSubject.createDefault("");
        bindQueryChanges(querySubject.hide());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                querySubject.onNext(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }
        });

        // This does not wait for the query stream, whose clear-button update runs only once the
        // view model subscribes.
        if (TextUtils.isEmpty(searchView.getQuery())) {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected NavigableViewModel createPresenter() {
        return createSearchPresenter();
    }

    protected abstract SearchableListViewModel<T> createSearchPresenter();

    /**
     * Defaults to true, so the search box starts collapsed to its icon.
     */
    protected boolean isIconified() {
        return true;
    }
}
