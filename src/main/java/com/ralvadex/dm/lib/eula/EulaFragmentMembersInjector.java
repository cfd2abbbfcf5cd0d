/*
 * Fills EulaFragment's injected fields. The base-fragment injector runs first for inherited
 * members, then vm and firebaseStorage are looked up in the same scope.
 */
package com.ralvadex.dm.lib.eula;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.remoteconfig.SubscriptionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EulaFragmentMembersInjector implements MemberInjector<EulaFragment> {

    private MemberInjector delegate;

    public EulaFragmentMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(EulaFragment eulaFragment, Scope component) {
        delegate.inject(eulaFragment, component);
        eulaFragment.vm = component.getInstance(EulaViewModel.class);
        // The field named firebaseStorage is typed and filled as SubscriptionManager.
        eulaFragment.firebaseStorage = component.getInstance(SubscriptionManager.class);
    }
}
