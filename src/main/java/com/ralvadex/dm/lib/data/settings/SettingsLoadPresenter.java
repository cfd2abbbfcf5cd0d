/*
 * Lets a settings screen trigger loads that happen elsewhere. onStart sets LOADING and emits on a
 * subject, a listener on observeRefresh does the work, and it reports the outcome back through
 * showState.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SettingsLoadPresenter extends BaseSettingsPresenter {

  /**
   * A PublishSubject does not replay, so only listeners that subscribed before onStart see the
   * refresh signal.
   */
  private PublishSubject<Object> refreshSubject;

  public SettingsLoadPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager) {
    super(baseActivity, userSessionManager);
    this.refreshSubject = PublishSubject.create();
  }

  @Override
  public void onStart() {
    viewState.setValue(LoadState.LOADING);
    refreshSubject.onNext(new Object());
  }

  public void showState(LoadState state){
    viewState.setValue(state);
  }

  public Observable<Object> observeRefresh(){
    return this.refreshSubject;
  }
}
