/*
 * Fetches a ScreenStruct from ContentSource and passes it to Navigator.navigateTo; any error goes
 * to Timber instead.
 */
package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import java.util.concurrent.TimeUnit;

public class ContentPresenter extends BaseViewModel {

    private final Navigator navigator;
    private final ContentSource source;

    public ContentPresenter(BaseActivity activity, UserSessionManager prefs, Navigator navigator, ContentSource source) {
        super(activity, prefs);
        this.navigator = navigator;
        this.source = source;
    }

    /**
     * The subscription is handed to BaseViewModel through addDisposable. delay applies only to
     * success by default, so an error reaches Timber.e without the three-second wait.
     */
    public void loadItems() {
        // waits three seconds, then navigates on the main thread
        addDisposable(source.fetchItems().delay(3L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(navigator::navigateTo, timber.log.Timber::e));
    }

}
