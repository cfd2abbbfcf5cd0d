package com.ralvadex.dm.lib.features.consents.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.consents.screen.ConsentsScreenModel;

import n.e_2;
import n.f_2;

public final class ExplicitConsentActivityInjector implements e_2<ExplicitConsentActivity> {
  private e_2 baseInjector = new BaseActivityInjector();

  @Override
  public void a(ExplicitConsentActivity target, f_2 container) {
    baseInjector.a(target, container);
    // This must be set before onCreate, which hands it to setComponent.
    target.presenter = container.a(ConsentsScreenModel.class);
  }
}
