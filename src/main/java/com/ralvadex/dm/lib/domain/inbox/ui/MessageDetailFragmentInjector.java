package com.ralvadex.dm.lib.domain.inbox.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inbox.info.InboxInfoViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * The field named presenter receives an InboxInfoViewModel. The formatter is needed by showDate.
 */
public final class MessageDetailFragmentInjector implements MemberInjector<MessageDetailFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(MessageDetailFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.presenter = container.getInstance(InboxInfoViewModel.class);
    instance.textFormatter = container.getInstance(DateTextFormatter.class);
  }
}
