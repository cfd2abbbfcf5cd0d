/*
 * Base for a search input screen built around searchText, a data-binding field. Once startSearch
 * runs, each value the field produces is checked by isValidQuery and the result is published
 * through validStream.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.DataBindingRx;

import io.reactivex.Observable;

public abstract class SearchViewModel extends BaseViewModel {

    private ObservableField<String> searchText = new ObservableField<>("");

    /**
     * A BehaviorSubject, so a new subscriber to validStream gets the latest validity at once.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> validSubject = io.reactivex.subjects.BehaviorSubject.create();

    public SearchViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public abstract void onSearch();

    public String getSearchText() {
        return searchText.get();
    }

    public ObservableField<String> searchTextField() {
        return searchText;
    }

    public Observable<Boolean> validStream() {
        return validSubject;
    }

    public abstract String getHint();

    public abstract int getErrorRes();

    public String getInitialText() { //text to initialize with
        return null;
    }

    public int getMinLength() {
        return 1;
    }

    public void startSearch() {
        // A non-null initial text is placed in the field before the subscription is made.
        if(getInitialText() != null) {
            searchText.set(getInitialText());
        }

        // Each call adds another subscription to the disposables; errors are logged with Timber
        // and are not passed to validSubject.
        addDisposable(
                DataBindingRx.fromObservableField(searchText)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(this::isValidQuery)
                        .subscribe(validSubject::onNext, timber.log.Timber::e));
    }

    protected boolean isValidQuery(String value) {
        // TextUtils.isEmpty is true for null and "", so those two values are invalid while a
        // single space counts as valid.
        return ! TextUtils.isEmpty(value);
    }

    public abstract int getInputType();

    public abstract void onCleared();

    /**
     * Leaves the search screen without searching, as the back key does.
     */
    public void dismiss() {
        getBaseActivity().onBackPressed();
    }
}
