/*
 * Fills a RequestDetailsFragment's fields from a Toothpick scope. The base fragment injector runs
 * first, then viewModel gets a BaseRecordPresenter and dateFormatter gets a DateTextFormatter.
 */
package com.ralvadex.dm.lib.services.ui.request;

import com.ralvadex.dm.lib.lifestyle.BaseRecordPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestDetailsFragmentMembersInjector implements MemberInjector<RequestDetailsFragment> {
  private MemberInjector membersInjector = new BaseFragmentInjector();

  @Override
  public void inject(RequestDetailsFragment poCaller, final Scope scope) {
    // Base fields are injected before this subclass's own, so whatever the base injector sets is
    // already in place when these lookups run.
    membersInjector.inject(poCaller, scope);
    BaseRecordPresenter resBaseRecordPresenter = 
        scope.getInstance(BaseRecordPresenter.class);
    poCaller.viewModel = resBaseRecordPresenter;
    DateTextFormatter resDateTextFormatter = 
        scope.getInstance(DateTextFormatter.class);
    poCaller.dateFormatter = resDateTextFormatter;
  }
}
