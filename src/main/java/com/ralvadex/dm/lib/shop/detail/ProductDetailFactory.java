/*
 * Toothpick factory for ProductDetailFragment. It calls the no-argument constructor, then has
 * ProductDetailInjector fill the fragment's injected fields from the same scope before returning
 * it. The presenter is therefore already set when the fragment's onCreate runs.
 */
package com.ralvadex.dm.lib.shop.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductDetailFactory implements Factory<ProductDetailFragment> {

    /**
     * One injector per factory, reused for every fragment this factory creates.
     */
    private MemberInjector<ProductDetailFragment> injector = new ProductDetailInjector();

    @Override
    public ProductDetailFragment createInstance(Scope container) {
        getTargetScope(container);
        // instantiate our class
        ProductDetailFragment instance = new ProductDetailFragment();
        // inject any dependent fields
        injector.inject(instance, container);
        // return our instance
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
}
