package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ContentInjector implements e_2<ContentFragment> {

    private e_2 delegate;
    public ContentInjector() {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(ContentFragment instance, f_2 context) {
        // Base fields go first so the fragment is fully set up before its own presenter is
        // assigned.
        delegate.a(instance, context);
        // The presenter is looked up from the given scope on each injection, never created here.
        instance.presenter = context.a(ContentPresenter.class);
    }
}
