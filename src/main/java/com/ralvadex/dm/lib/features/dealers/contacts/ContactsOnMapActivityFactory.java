/*
 * Builds a ContactsOnMapActivity for Toothpick. createInstance calls the no-argument constructor
 * and then runs ContactsOnMapActivityInjector with the scope passed in.
 */
package com.ralvadex.dm.lib.features.dealers.contacts;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsOnMapActivityFactory implements Factory<ContactsOnMapActivity> {
  @Override
  public ContactsOnMapActivity createInstance(Scope container) {
    container = getTargetScope(container);
    ContactsOnMapActivity instance = new ContactsOnMapActivity();
    // A new activity is made on every call. getTargetScope returns the caller's scope unchanged,
    // so injection uses that scope.
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  private MemberInjector<ContactsOnMapActivity> injector = new ContactsOnMapActivityInjector();
}
