/*
 * Exposes the home repository's timestamp stream to the dashboard with empty values dropped, and
 * forwards refresh to the repository's onPause.
 */
package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

public class DashboardViewModel extends BaseViewModel {

    private final HomeViewModel repository;

    public DashboardViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel homeViewModel) {
        super(baseActivity, userSessionManager);
        repository = homeViewModel;
    }

    /**
     * Empty Optionals are filtered out before unwrapping, so subscribers only receive present
     * instants and an empty emission produces nothing downstream.
     */
    public Observable<org.threeten.bp.Instant> observeDates() {
        return repository.observeTimestamp()
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

    public void refresh() {
        repository.onPause();
    }
}
