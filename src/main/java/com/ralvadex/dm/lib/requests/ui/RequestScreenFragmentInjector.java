/*
 * Fills a RequestScreenFragment from a scope. The base fragment injector runs first, and then
 * presenter receives the scope's BaseScreen instance.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.BaseScreen;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestScreenFragmentInjector implements MemberInjector<RequestScreenFragment> {
  private MemberInjector baseInjector =
  	new BaseFragmentInjector();

  @Override
  public void inject(RequestScreenFragment instance, Scope container) {
  	baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(BaseScreen.class);
  }
}
