package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class SettingsInjector implements e_2<PinFragment> {

    private e_2 delegate;
    public SettingsInjector () {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(PinFragment instance, f_2 context) {
        // Base fields first, then the view model.
        delegate.a(instance, context);
        // The field is typed for a view model but receives a PinEntryPresenter from the scope.
        instance.viewModel = context.a(PinEntryPresenter.class);
    }


}
