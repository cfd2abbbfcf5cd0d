package com.ralvadex.dm.lib.chat.screens;

import com.melvitec.sdk.repo.chat.ChatRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ChatViewModel from the dependencies in the given scope; a missing registration fails at
 * creation.
 */
public final class ChatViewModelFactory implements a<ChatViewModel> {
  public ChatViewModelFactory() {
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
  }

  @Override
  public ChatViewModel b(f_2 scp) {
    f_2 scope = this.d(scp);
    BaseActivity baseActivity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    Navigator navigator = scope.a(Navigator.class);
    InboxRepositoryRx inboxRepository = scope.a(InboxRepositoryRx.class);
    ChatRepositoryRx chatRepository = scope.a(ChatRepositoryRx.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    return new ChatViewModel(baseActivity, sessionManager, navigator, inboxRepository, chatRepository, dealersInteractor);
  }

  /**
   * Both flags are fixed to false for this factory.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
