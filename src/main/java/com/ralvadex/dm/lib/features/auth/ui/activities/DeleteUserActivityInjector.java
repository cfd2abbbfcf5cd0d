package com.ralvadex.dm.lib.features.auth.ui.activities;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the fields DeleteUserActivity has from the PIN check, as PinCheckActivityInjector does.
 */
public final class DeleteUserActivityInjector implements MemberInjector<DeleteUserActivity> {
    private MemberInjector<PinCheckActivity> delegate = new PinCheckActivityInjector();

    @Override
    public void inject(DeleteUserActivity instance, Scope container) {
        delegate.inject(instance, container);
    }
}
