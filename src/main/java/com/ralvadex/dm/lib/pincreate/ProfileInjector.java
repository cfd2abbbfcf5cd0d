package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ProfileInjector implements e_2<PinCreateFragment> {

    private e_2 delegate;
    public ProfileInjector () {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(PinCreateFragment instance, f_2 context) {
        // Base fragment fields are filled first, then the view model.
        delegate.a(instance, context);
        // Always the plain PinCreateViewModel, never the fingerprint variant built by
        // ProfileFactory.
        instance.viewModel = context.a(PinCreateViewModel.class);
    }

}
