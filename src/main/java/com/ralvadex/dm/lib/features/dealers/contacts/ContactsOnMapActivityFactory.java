package com.ralvadex.dm.lib.features.dealers.contacts;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ContactsOnMapActivity and fills its fields through ContactsOnMapActivityInjector; every
 * call returns a new instance.
 */
public final class ContactsOnMapActivityFactory implements a<ContactsOnMapActivity> {
  @Override
  public ContactsOnMapActivity b(f_2 container) {
    // d returns its argument unchanged here, so the same container reaches the injector.
    container = d(container);
    ContactsOnMapActivity instance = new ContactsOnMapActivity();
    injector.a(instance, container);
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

  private e_2<ContactsOnMapActivity> injector = new ContactsOnMapActivityInjector();
}
