package com.ralvadex.dm.lib.shop.detail;

import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ProductDetailInjector implements e_2<ProductDetailFragment> {

    private e_2 delegate = new BaseFragmentInjector();

    /**
     * The base fragment fields are filled first, then the presenter is put into viewModel.
     */
    @Override
    public void a(ProductDetailFragment member, f_2 container) {
        delegate.a(member, container);
        member.viewModel = container.a(VehicleDetailPresenter.class);
    }

}
