/*
 * Builds a ConsentsEditorViewModel from a toothpick scope. It pulls the activity, session, both
 * repositories and the push router from the scope, constructs the model, then runs
 * ConsentsInjector to fill the router. The constructor already starts loading consents, so that
 * request begins before router is set.
 */
package com.ralvadex.dm.lib.consents.editor;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsViewModelProvider implements Factory<ConsentsEditorViewModel> {
  private MemberInjector<ConsentsEditorViewModel> membersInjector = new ConsentsInjector();


  @Override
  public ConsentsEditorViewModel createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSession = container.getInstance(UserSessionManager.class);
    ConsentsRepositoryRx consentsRepository = container.getInstance(ConsentsRepositoryRx.class);
    UserRepositoryRx userRepository = container.getInstance(UserRepositoryRx.class);
    PushNotificationRouter pushNotificationRouter = container.getInstance(PushNotificationRouter.class);

    ConsentsEditorViewModel instance = new ConsentsEditorViewModel(activity, userSession,
            consentsRepository,
            userRepository,
            pushNotificationRouter);

    // Member injection follows the constructor, so router stays null until this line.
    this.membersInjector.inject(instance, container);

    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both annotation flags are false, so every request gets a newly built view model rather than
    // one kept in the scope.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
