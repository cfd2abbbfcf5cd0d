/*
 * Injects a ProductDetailFragment: BaseFragmentInjector fills the base fragment's fields first,
 * then the presenter is resolved from the same scope and written into viewModel.
 */
package com.ralvadex.dm.lib.shop.detail;

import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductDetailInjector implements MemberInjector<ProductDetailFragment> {

    private MemberInjector delegate = new BaseFragmentInjector();

    @Override
    public void inject(ProductDetailFragment member, Scope container) {
        delegate.inject(member, container);
        member.viewModel = container.getInstance(VehicleDetailPresenter.class);
    }

}
