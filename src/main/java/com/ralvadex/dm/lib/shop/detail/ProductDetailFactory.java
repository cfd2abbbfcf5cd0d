package com.ralvadex.dm.lib.shop.detail;

import n.a;
import n.e_2;
import n.f_2;

public final class ProductDetailFactory implements a<ProductDetailFragment> {

    private e_2<ProductDetailFragment> injector = new ProductDetailInjector();

    /**
     * Makes the fragment first, then fills its fields, so nothing injected can be used in the
     * constructor.
     */
    @Override
    public ProductDetailFragment b(f_2 container) {
        d(container);
        // instantiate our class
        ProductDetailFragment instance = new ProductDetailFragment();
        // inject any dependent fields
        injector.a(instance, container);
        // return our instance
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
