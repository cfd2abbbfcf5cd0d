package com.ralvadex.dm.lib.domain.inbox.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inbox.info.PushInboxPresenter;

import n.e_2;
import n.f_2;

/**
 * After the base injection, sets the presenter and the date formatter. setupRecycler reads both of
 * these fields.
 */
public final class PushInboxFragmentInjector implements e_2<PushInboxFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(PushInboxFragment instance, f_2 container) {
    delegate.a(instance, container);
    instance.presenter = container.a(PushInboxPresenter.class);
    instance.textFormatter = container.a(DateTextFormatter.class);
  }
}
