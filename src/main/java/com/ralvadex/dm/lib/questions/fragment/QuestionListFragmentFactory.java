/*
 * Creates QuestionListFragment instances for Toothpick. Each call builds a new fragment with the
 * no-argument constructor, then fills its injected fields from the requesting scope through the
 * member injector, so the fragment is complete when it is returned.
 */
package com.ralvadex.dm.lib.questions.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class QuestionListFragmentFactory implements Factory<QuestionListFragment> {
    private MemberInjector<QuestionListFragment> injector;

    {
        this.injector = new QuestionListFragmentMembersInjector();
    }

    @Override
    public QuestionListFragment createInstance(Scope container) {
        getTargetScope(container);
        QuestionListFragment c = new QuestionListFragment();
        injector.inject(c, container);
        return c;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
