/*
 * Fills a PushInboxFragment's package-private fields from a Toothpick scope. The base fragment
 * injector runs first for inherited members, then the push inbox presenter and date formatter are
 * looked up in the same scope.
 */
package com.ralvadex.dm.lib.domain.inbox.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inbox.info.PushInboxPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PushInboxFragmentInjector implements MemberInjector<PushInboxFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(PushInboxFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.presenter = container.getInstance(PushInboxPresenter.class);
    instance.textFormatter = container.getInstance(DateTextFormatter.class);
  }
}
