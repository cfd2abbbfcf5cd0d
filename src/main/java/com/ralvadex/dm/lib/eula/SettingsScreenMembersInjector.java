package com.ralvadex.dm.lib.eula;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.remote.storage.RemoteStorage;

import n.e_2;
import n.f_2;

/**
 * Fills the base fragment fields first, then the EULA view model and the remote storage.
 */
public final class SettingsScreenMembersInjector implements e_2<EulaFragment> {

    private e_2 delegate;

    public SettingsScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(EulaFragment eulaFragment, f_2 component) {
        // Base injection runs first, so the EULA-specific fields are assigned after the shared
        // ones.
        delegate.a(eulaFragment, component);
        eulaFragment.viewModel = component.a(EulaViewModel.class);
        eulaFragment.firebaseStorage = component.a(RemoteStorage.class);
    }
}
