package com.ralvadex.dm.lib.features.countries.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates the activity and fills its injected fields from the given container.
 */
public final class SelectCountryActivityFactory implements a<SelectCountryActivity> {
  private e_2<SelectCountryActivity> membersInjector = new SelectCountryActivityMembersInjector();
  @Override
  public SelectCountryActivity b(f_2 container) {
    // Hands back the same container, so the members below come from the caller's container.
    d(container);
    SelectCountryActivity instance = new SelectCountryActivity();
    membersInjector.a(instance, container);
    return instance;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

}
