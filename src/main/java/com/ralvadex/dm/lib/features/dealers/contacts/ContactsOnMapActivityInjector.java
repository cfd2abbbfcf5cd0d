/*
 * Fills a ContactsOnMapActivity from a Toothpick scope. BaseActivityInjector sets the shared
 * activity fields first, and then this class adds the navigator.
 */
package com.ralvadex.dm.lib.features.dealers.contacts;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsOnMapActivityInjector implements MemberInjector<ContactsOnMapActivity> {
  @Override
  public void inject(ContactsOnMapActivity target, Scope container) {
    baseInjector.inject(target, container);
    // The navigator comes from the scope's ContactsOnMapNavigator binding, which
    // ContactsPresenterFactory in this package can build.
    target.navigator = container.getInstance(ContactsOnMapNavigator.class);
  }

  private MemberInjector baseInjector = new BaseActivityInjector();
}
