/*
 * Adds empty and loading flags, a shared CompositeAdapter and an abstract RecyclerViewConfig
 * factory to the base view model; each flag setter also writes viewState.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import androidx.databinding.ObservableBoolean;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;

public abstract class StatefulViewModel extends BaseViewModel {

    private ObservableBoolean emptyState = new ObservableBoolean(false);
    /**
     * Loading starts true and empty starts false until a setter changes them.
     */
    private ObservableBoolean loadingState = new ObservableBoolean(true);

    protected CompositeAdapter adapter = new CompositeAdapter();

    public StatefulViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public ObservableBoolean getEmptyState() {
        return emptyState;
    }

    public abstract RecyclerViewConfig createSource();

    public void setLoading(boolean loading) {
        loadingState.set(loading);
        // Both setters overwrite viewState, so when both run, the later call decides its value.
        viewState.setValue(loading ? LoadState.EMPTY : LoadState.READY);
    }

    public void setEmpty(boolean empty) {
        emptyState.set(empty);
        viewState.setValue(empty ? LoadState.LOADING : LoadState.READY);
    }
}
