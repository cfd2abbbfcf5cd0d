package com.ralvadex.dm.lib.consents.editor;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds ConsentsEditorViewModel from container dependencies. The router field is not passed to
 * the constructor; the members injector fills it afterwards.
 */
public final class ConsentsViewModelProvider implements a<ConsentsEditorViewModel> {
  private e_2<ConsentsEditorViewModel> membersInjector = new ConsentsInjector();


  @Override
  public ConsentsEditorViewModel b(f_2 container) {
    d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSession = container.a(UserSessionManager.class);
    ConsentsRepositoryRx consentsRepository = container.a(ConsentsRepositoryRx.class);
    UserRepositoryRx userRepository = container.a(UserRepositoryRx.class);
    PushNotificationRouter pushNotificationRouter = container.a(PushNotificationRouter.class);

    // The constructor already starts loadConsents, so router is still null while that first load
    // is under way.
    ConsentsEditorViewModel instance = new ConsentsEditorViewModel(activity, userSession,
            consentsRepository,
            userRepository,
            pushNotificationRouter);

    // Sets router; finishWithResult relies on it being set before any load or save completes.
    this.membersInjector.a(instance, container);

    return instance;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
