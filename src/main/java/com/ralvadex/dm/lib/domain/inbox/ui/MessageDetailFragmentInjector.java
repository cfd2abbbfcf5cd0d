package com.ralvadex.dm.lib.domain.inbox.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inbox.info.InboxInfoViewModel;

import n.e_2;
import n.f_2;

/**
 * The field named presenter receives an InboxInfoViewModel. The formatter is needed by showDate.
 */
public final class MessageDetailFragmentInjector implements e_2<MessageDetailFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(MessageDetailFragment instance, f_2 container) {
    delegate.a(instance, container);
    instance.presenter = container.a(InboxInfoViewModel.class);
    instance.textFormatter = container.a(DateTextFormatter.class);
  }
}
