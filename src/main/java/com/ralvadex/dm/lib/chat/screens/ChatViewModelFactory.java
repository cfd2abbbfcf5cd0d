/*
 * A Toothpick factory that builds a new ChatViewModel on each createInstance call, taking all six
 * constructor arguments from the scope it is given. It reports neither a scope nor a singleton
 * annotation, and getTargetScope returns the passed scope unchanged.
 */
package com.ralvadex.dm.lib.chat.screens;

import com.melvitec.sdk.repo.chat.ChatRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatViewModelFactory implements Factory<ChatViewModel> {
  public ChatViewModelFactory() {
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ChatViewModel createInstance(Scope scp) {
    // Dependencies are looked up in constructor order and passed positionally, so any change to
    // the ChatViewModel constructor must be mirrored here.
    Scope scope = this.getTargetScope(scp);
    BaseActivity baseActivity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    InboxRepositoryRx inboxRepository = scope.getInstance(InboxRepositoryRx.class);
    ChatRepositoryRx chatRepository = scope.getInstance(ChatRepositoryRx.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    return new ChatViewModel(baseActivity, sessionManager, navigator, inboxRepository, chatRepository, dealersInteractor);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
