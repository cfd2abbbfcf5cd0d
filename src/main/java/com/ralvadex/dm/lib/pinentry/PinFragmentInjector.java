/*
 * Injects a PinFragment. BaseFragmentInjector sets the inherited fields first, then viewModel
 * receives a PinEntryPresenter from the same scope.
 */
package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinFragmentInjector implements MemberInjector<PinFragment> {

    /**
     * One base injector per instance, reused across inject calls.
     */
    private MemberInjector delegate;
    public PinFragmentInjector () {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(PinFragment instance, Scope context) {
        delegate.inject(instance, context);
        instance.viewModel = context.getInstance(PinEntryPresenter.class);
    }


}
