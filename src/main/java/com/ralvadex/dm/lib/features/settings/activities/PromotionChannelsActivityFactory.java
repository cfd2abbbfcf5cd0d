package com.ralvadex.dm.lib.features.settings.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Same construction pattern as the other settings factories: create the activity, inject it,
 * return it.
 */
public final class PromotionChannelsActivityFactory implements a<PromotionChannelsActivity> {

    private e_2<PromotionChannelsActivity> injector = new PromotionChannelsActivityMembersInjector();

    @Override
    public PromotionChannelsActivity b(f_2 container) {
        // The container is passed through unchanged before the members injector runs.
        container = d(container);
        PromotionChannelsActivity component = new PromotionChannelsActivity();
        injector.a(component, container);
        return component;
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
    public f_2 d(f_2 c) {
        return c;
    }
}
