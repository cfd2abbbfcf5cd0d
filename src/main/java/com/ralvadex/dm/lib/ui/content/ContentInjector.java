/*
 * Injects a ContentFragment. BaseFragmentInjector runs first for the inherited fields, then
 * presenter is set to a ContentPresenter from the same scope.
 */
package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContentInjector implements MemberInjector<ContentFragment> {

    /**
     * Created once per injector.
     */
    private MemberInjector delegate;
    public ContentInjector() {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(ContentFragment instance, Scope context) {
        delegate.inject(instance, context);
        instance.presenter = context.getInstance(ContentPresenter.class);
    }
}
