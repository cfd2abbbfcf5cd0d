package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileInjector implements MemberInjector<PinCreateFragment> {

    private MemberInjector delegate;
    public ProfileInjector () {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(PinCreateFragment instance, Scope context) {
        // Base fragment fields are filled first, then the view model.
        delegate.inject(instance, context);
        // Always the plain PinCreateViewModel, never the fingerprint variant built by
        // ProfileFactory.
        instance.viewModel = context.getInstance(PinCreateViewModel.class);
    }

}
