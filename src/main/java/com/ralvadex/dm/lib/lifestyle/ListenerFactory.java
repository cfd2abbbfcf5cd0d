/*
 * Creates an AttachmentsPresenter for Toothpick from the activity, user session, TypedRecordStore,
 * AttachmentManager and a LifestylePresenter, all resolved in the calling scope.
 * ServiceDescriptionFragmentMembersInjector requests this presenter type from its scope to fill
 * the fragment's viewModel field.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ListenerFactory implements Factory<AttachmentsPresenter> {
  @Override
  public AttachmentsPresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    final TypedRecordStore arg2 = currentScope.getInstance(TypedRecordStore.class);
    final AttachmentManager arg3 = currentScope.getInstance(AttachmentManager.class);
    // The LifestylePresenter is itself a constructed dependency. HandlerFactory shows one built
    // from a Navigator, so that type must also resolve in this scope.
    final LifestylePresenter arg4 = currentScope.getInstance(LifestylePresenter.class);
    return new AttachmentsPresenter(arg0,arg1,arg2,arg3,arg4);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
