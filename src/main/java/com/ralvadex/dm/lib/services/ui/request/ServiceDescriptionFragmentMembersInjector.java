/*
 * Injects a ServiceDescriptionFragment by first running the base fragment injector on it, then
 * setting its viewModel field to the AttachmentsPresenter resolved from the same scope.
 */
package com.ralvadex.dm.lib.services.ui.request;

import com.ralvadex.dm.lib.lifestyle.AttachmentsPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDescriptionFragmentMembersInjector implements MemberInjector<ServiceDescriptionFragment> {
  private MemberInjector membersInjector = new BaseFragmentInjector();

  @Override
  public void inject(ServiceDescriptionFragment poCaller, final Scope scope) {
    membersInjector.inject(poCaller, scope);
    AttachmentsPresenter resAttachmentsPresenter = 
        scope.getInstance(AttachmentsPresenter.class);
    poCaller.viewModel = resAttachmentsPresenter;
  }
}
