/*
 * Member injector for ExplicitConsentActivity: it sets the base activity fields, then stores the
 * scope's ConsentsScreenModel in presenter.
 */
package com.ralvadex.dm.lib.features.consents.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.consents.screen.ConsentsScreenModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExplicitConsentActivityInjector implements MemberInjector<ExplicitConsentActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(ExplicitConsentActivity target, Scope container) {
    // Base fields are injected first, before the subclass field.
    baseInjector.inject(target, container);
    target.presenter = container.getInstance(ConsentsScreenModel.class);
  }
}
