/*
 * Fetches the app-info record with the current session token and passes its feedback email to a
 * callback on the Android main thread. A repository error is replaced by a blank AppInfo, so the
 * observer's success path runs in that case too and the consumer receives whatever feedback email
 * the blank object returns. The observer is handed to the activity through addDisposables.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

@Deprecated
public class AppInfoInteractor {
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider session;

    public AppInfoInteractor(TokenProvider session, ApplicationRepositoryRx appRepository) {
        this.session = session;
        this.appRepository = appRepository;
    }

    public void fetchAppInfo(BaseActivity activity, UserSessionManager userSessionManager, ValueConsumer<String> consumer) {
        // The token is read when fetchAppInfo is called, not when the interactor is built, so each
        // fetch uses the session's current token.
        final Single<AppInfo> appInfoSingle = appRepository.getAppInfo(session.getToken())
                .onErrorReturnItem(new AppInfo())
                .observeOn(AndroidSchedulers.mainThread());

        final ProgressSingleObserver<AppInfo> singleObserver = new ProgressSingleObserver<AppInfo>(activity,
                userSessionManager) {
            @Override
            public void onSuccess(AppInfo appInfo) {
                // The progress observer's own success handling runs before the consumer is called.
                super.onSuccess(appInfo);
                consumer.accept(appInfo.getFeedbackEmail());
            }
        };

        appInfoSingle.subscribeWith(singleObserver);
        // The observer is registered only after subscribing, because subscribeWith is what starts
        // the request.
        activity.addDisposables(singleObserver);
    }
}
