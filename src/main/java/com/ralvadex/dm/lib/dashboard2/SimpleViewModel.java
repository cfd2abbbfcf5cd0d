/*
 * Minimal view model whose only action, reset, forwards to the repository's onResume. It holds no
 * state beyond the repository reference.
 */
package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

public class SimpleViewModel extends BaseViewModel {
    private final HomeViewModel repository;

    public SimpleViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel repository) {
        super(baseActivity, userSessionManager);
        this.repository = repository;
    }

    public void reset() {
        repository.onResume();
    }
}
