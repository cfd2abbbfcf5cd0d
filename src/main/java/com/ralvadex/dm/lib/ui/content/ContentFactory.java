package com.ralvadex.dm.lib.ui.content;

import n.a;
import n.e_2;
import n.f_2;

public final class ContentFactory implements a<ContentFragment> {

    private e_2<ContentFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public ContentFactory() {
        injector = new ContentInjector();
    }

    @Override
    public ContentFragment b(f_2 context) {

        // The scope returned by d is the one every dependency and field is drawn from.
        f_2 targetScope = d(context);            // (3) Delegate

        ContentFragment             my_instance;

        // Built with the no-argument constructor; its dependencies arrive only through the
        // injector below.
        my_instance = new ContentFragment();

        // Fills the base fragment fields, then the presenter, before the fragment is returned.
        injector.a(my_instance, targetScope);                  // (5) Delegate

        return my_instance;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public f_2 d(f_2 owner) {
        return owner;
    }
}
