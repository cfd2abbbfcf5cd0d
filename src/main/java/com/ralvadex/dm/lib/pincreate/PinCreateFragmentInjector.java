/*
 * Fills a PinCreateFragment's fields from a Toothpick scope. BaseFragmentInjector first sets the
 * inherited fields, then viewModel receives a PinCreateViewModel from the same scope.
 */
package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinCreateFragmentInjector implements MemberInjector<PinCreateFragment> {

    /**
     * Created once per injector and reused on every inject call.
     */
    private MemberInjector delegate;
    public PinCreateFragmentInjector () {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(PinCreateFragment instance, Scope context) {
        delegate.inject(instance, context);
        // Always the plain PinCreateViewModel, never the fingerprint variant built by
        // FingerprintPinCreateViewModelFactory.
        instance.viewModel = context.getInstance(PinCreateViewModel.class);
    }

}
