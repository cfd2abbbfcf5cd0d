package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.features.dealers.search.DealerPairPresenter;

import n.e_2;
import n.f_2;

public final class DealersNavigatorInjector implements e_2<DealersNavigator> {
    public DealersNavigatorInjector() {}

    @Override
    public void a(DealersNavigator dealersNavigator, f_2 scope) {
        // Field injection; the field is package-private so this injector can set it.
        dealersNavigator.presenter = scope.a(DealerPairPresenter.class);
    }
 }
