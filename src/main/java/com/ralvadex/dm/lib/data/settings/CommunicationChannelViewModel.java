/*
 * Loads the user's communication channel settings from UserRepositoryRx when constructed and keeps
 * them in an ObservableList that the UI reads through getChannelSettings. Toggling a channel sends
 * an update carrying just that channel and then fetches the settings again. Both paths end in
 * applySettings on the main thread, which replaces the whole list. Each request's observer is
 * passed to addDisposable so the base class holds the subscription.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.model.CommunicationChannelSetting;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.Collections;

public class CommunicationChannelViewModel extends BaseViewModel {
   private final UserRepositoryRx userRepository;
   /**
    * Only applySettings changes this list, and it replaces or clears the whole content rather than
    * appending.
    */
   private final ObservableList<CommunicationChannelSetting> channelSettings = new ObservableList<>();

   public CommunicationChannelViewModel(BaseActivity base, UserSessionManager session, UserRepositoryRx userRepository) {
      super(base, session);
      this.userRepository = userRepository;
      // Results are moved to the main thread before onSuccess touches the observable list.
      Single<UserSettings> settingsRequest = userRepository.getUserSettings(true).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      ProgressSingleObserver observer = new ProgressSingleObserver<UserSettings>(this.getBaseActivity(), this.getProgressView()) {
         @Override
         public void onSuccess(UserSettings settings) {
            super.onSuccess(settings);
            CommunicationChannelViewModel.this.applySettings(settings);
         }
      };
      settingsRequest.subscribeWith(observer);
      this.addDisposable((Disposable)observer);
   }

   /**
    * The passed setting object is changed in place before the request. The list is rebuilt from
    * the server's reply only after the update and the refetch both succeed; if updateSettings
    * fails, andThen never starts the refetch.
    */
   public void updateChannelSetting(CommunicationChannelSetting setting, int position, boolean enabled) {
      setting.setValue(enabled);
      UserSettings settings = new UserSettings();
      settings.setCommunicationChannels(Collections.singletonList(setting));
      Single updateRequest = this.userRepository.updateSettings(settings).andThen(this.userRepository.getUserSettings(true)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      ProgressSingleObserver observer = new ProgressSingleObserver<UserSettings>(this.getBaseActivity(), this.getProgressView()) {
         @Override
         public void onSuccess(UserSettings settings) {
            super.onSuccess(settings);
            CommunicationChannelViewModel.this.applySettings(settings);
         }
      };
      updateRequest.subscribeWith(observer);
      this.addDisposable((Disposable)observer);
   }

   public ObservableList<CommunicationChannelSetting> getChannelSettings() {
      return this.channelSettings;
   }

   protected void applySettings(UserSettings settings) {
      // An empty channel list clears the observable list so stale channels don't remain on screen.
      if(!CollectionUtils.isEmpty(settings.getCommunicationChannels())) {
         this.channelSettings.setAll(settings.getCommunicationChannels());
      } else {
         this.channelSettings.clear();
      }

   }
}
