/*
 * Adds text filtering to the list view model: search combines a stream of queries with
 * itemsStream, filters each list by the latest query and shows the result. clearSearch drops the
 * filter and reloads the full list through onLoad.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SearchableListViewModel<T> extends ListViewModel<T> {

    public SearchableListViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public abstract String getSearchableText(T item);

    private void showResults(List<T> results) {
        setEmpty(true);
        setLoading(results.isEmpty());
        if (results.isEmpty()) {
            // This runs after setEmpty and setLoading, so the view state written here replaces
            // what those two calls set.
            viewState.setValue(LoadState.EMPTY);
        } else {
            viewState.setValue(LoadState.READY);
        }
        showItems(results);
    }

    private void showError(Throwable e) {
        timber.log.Timber.e(e);
        // After an error the combined stream ends, so no further queries are filtered until search
        // is called again.
        viewState.setValue(LoadState.ERROR);
    }

    private void showSearching(Disposable c) {
        viewState.setValue(LoadState.LOADING);
    }

    public void search(Observable<String> searchSubject) {
        // Clearing first disposes the onLoad subscription and any earlier search, so only this
        // search updates the list.
        disposables.clear();
        setEmpty(false);

        // combineLatest emits only after both the debounced queries and itemsStream have emitted
        // once; after that, each new query or new list is filtered again.
        addDisposable(
                Observable.combineLatest(
                                searchSubject.debounce(50, TimeUnit.MILLISECONDS),
                                itemsStream(), this::filterItems)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(c -> showSearching(c))
                        .subscribe(this::showResults, this::showError));
    }

    public void clearSearch() {
        disposables.clear();
        onLoad(null);
    }

    protected List<T> filterItems(String query, List<T> items) {
        if (DisplayUtils2.isEmpty(query)) {
            return items;
        }
        List<T> matches = new ArrayList<>();
        for (T item : items) {
            String itemValue = getSearchableText(item);
            // Case-insensitive substring match: the query "ab" keeps an item whose text is "Cab",
            // and items with null text are dropped.
            if (itemValue != null && itemValue.toLowerCase().contains(query.toLowerCase())) {
                matches.add(item);
            }
        }
        return matches;
    }
}
