/*
 * Abstract view model whose title and subtitle come from fixed string resources read through the
 * context. Subclasses supply the layout resource and loadData, and may override getMenuRes, which
 * returns null by default.
 */
package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public abstract class TitledPresenter extends BaseViewModel {
    public TitledPresenter(BaseActivity baseActivity, UserSessionManager sessionManager) {
        super(baseActivity, sessionManager);
    }

    public String getTitle() {
        return getContext().getString(StringRes.titled_screen_title);
    }

    public String getSubtitle() {
        return getContext().getString(StringRes.titled_screen_subtitle);
    }

    public abstract int getLayoutRes();

    public Integer getMenuRes() {
        return null;
    }

    public abstract void loadData();
}
