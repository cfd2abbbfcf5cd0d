package com.ralvadex.dm.lib.rx.callbacks;

import androidx.databinding.i_2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.rx.util.DataSource;
import com.ralvadex.dm.lib.rx.view.adapter.ItemsAdapter;

/**
 * Adds loading and empty flags and a shared items adapter for list screens.
 */
public abstract class StatefulViewModel extends BaseViewModel {

    private i_2 emptyState = new i_2(false);
    /**
     * Starts true, so the screen shows as loading until setLoading is called.
     */
    private i_2 loadingState = new i_2(true);

    protected ItemsAdapter resultHolder = new ItemsAdapter();

    public StatefulViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public i_2 getLoadingState() {
        return loadingState;
    }

    public i_2 getEmptyState() {
        return emptyState;
    }

    public abstract DataSource createSource();

    /**
     * Loading maps the view state to EMPTY, not LOADING; the next call to setEmpty or setLoading
     * overwrites it.
     */
    public void setLoading(boolean loading) {
        loadingState.T(loading);
        viewState.setValue(loading ? LoadState.EMPTY : LoadState.READY);
    }

    /**
     * Empty maps to LOADING here, the reverse of setLoading.
     */
    public void setEmpty(boolean empty) {
        emptyState.T(empty);
        viewState.setValue(empty ? LoadState.LOADING : LoadState.READY);
    }
}
