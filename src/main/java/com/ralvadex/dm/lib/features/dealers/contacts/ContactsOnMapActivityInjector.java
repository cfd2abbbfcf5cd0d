package com.ralvadex.dm.lib.features.dealers.contacts;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Fills ContactsOnMapActivity's navigator field after the base activity fields.
 */
public final class ContactsOnMapActivityInjector implements e_2<ContactsOnMapActivity> {
  @Override
  public void a(ContactsOnMapActivity target, f_2 container) {
    baseInjector.a(target, container);
    target.navigator = container.a(ContactsOnMapNavigator.class);
  }

  private e_2 baseInjector = new BaseActivityInjector();
}
