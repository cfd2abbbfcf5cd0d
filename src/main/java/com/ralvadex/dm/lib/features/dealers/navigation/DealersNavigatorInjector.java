/*
 * Fills DealersNavigator's package-visible presenter field from the given scope; being in the same
 * package lets it assign that field directly.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.features.dealers.search.DealerPairPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealersNavigatorInjector implements MemberInjector<DealersNavigator> {
    public DealersNavigatorInjector() {}

    @Override
    public void inject(DealersNavigator dealersNavigator, Scope scope) {
        dealersNavigator.presenter = scope.getInstance(DealerPairPresenter.class);
    }
 }
