/*
 * Drives the employee search screen. search runs the repository query on an io thread and
 * publishes the results into items on the main thread. selectEmployee stores the chosen employee
 * in the repository before opening the detail screen, where EmployeeRatingViewModel reads it back
 * through getEmployee. Load state moves through LOADING to READY on results or to ERROR on
 * failure.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.List;

public class EmployeeSearchViewModel extends BaseViewModel {
    private ObservableList<Object> items;
    private EmployeeViewModel repository;
    private EmployeeNavigator navigator;

    public EmployeeSearchViewModel(BaseActivity baseActivity, UserSessionManager preferences,
                                   EmployeeViewModel repository, EmployeeNavigator navigator) {
        super(baseActivity, preferences);
        this.repository = repository;
        this.navigator = navigator;
        items = new ObservableList<>();
    }

    private void onSearchResults(List list) {
        items.setItems(list);
        viewState.setState(LoadState.READY);
    }

    /**
     * On error the previous results are cleared, so an old list does not stay visible under the
     * error state.
     */
    private void onSearchError(Throwable e) {
        items.clear();
        viewState.setState(LoadState.ERROR);
    }

    public Observable<LoadState> getLoadingState() {
        return viewState.observeState();
    }

    /**
     * Requires the repository to already hold a dealer.
     */
    public String getDealerName() {
        return repository.getDealer().getName();
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public void selectEmployee(EmployeeSearchItem item) {
        repository.setEmployee(item);
        navigator.openDetail();
    }

    /**
     * The query is lowercased before it reaches the repository, and a null query is passed on as
     * null.
     */
    public void search(CharSequence query) {
        viewState.setState(LoadState.LOADING);
        String searchText = query == null ? null : query.toString().toLowerCase();
        addDisposable(repository.searchEmployees(searchText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        list -> onSearchResults(list),
                        e -> onSearchError(e)));
    }
}
