/*
 * Injects a VehicleAnalyticsScreen: it first applies the base fragment injector, then assigns the
 * VehicleAnalyticsViewModel resolved from the scope to its vm field.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleAnalyticsScreenMembersInjector implements MemberInjector<VehicleAnalyticsScreen> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(VehicleAnalyticsScreen instance, Scope scope) {
        baseInjector.inject(instance, scope);
        instance.vm = scope.getInstance(VehicleAnalyticsViewModel.class);
    }
}
