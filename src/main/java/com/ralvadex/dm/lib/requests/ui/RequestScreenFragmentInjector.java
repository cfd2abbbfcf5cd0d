package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.BaseScreen;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class RequestScreenFragmentInjector implements e_2<RequestScreenFragment> {
  private e_2 baseInjector =
  	new BaseFragmentInjector();

  @Override
  public void a(RequestScreenFragment instance, f_2 container) {
  	baseInjector.a(instance, container);
    instance.presenter = container.a(BaseScreen.class);
  }
}
