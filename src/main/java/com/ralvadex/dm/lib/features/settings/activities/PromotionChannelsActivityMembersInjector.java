package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * The promotion channels screen has no fields of its own; only the base activity members are
 * injected.
 */
public final class PromotionChannelsActivityMembersInjector implements MemberInjector<PromotionChannelsActivity> {
    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(PromotionChannelsActivity target, Scope container) {
        baseInjector.inject(target, container);
    }
}
