package com.ralvadex.dm.lib.questions.fragment;

import n.a;
import n.e_2;
import n.f_2;

public final class FragmentFactory implements a<QuestionListFragment> {
    private e_2<QuestionListFragment> injector;

    {
        this.injector = new FragmentMembersInjector();
    }

    @Override
    public QuestionListFragment b(f_2 container) {
        // The fragment is created with its no-arg constructor, then its fields are filled by the
        // injector.
        d(container);
        QuestionListFragment c = new QuestionListFragment();
        injector.a(c, container);
        return c;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        //noinspection UnnecessaryLocalVariable
        f_2 c = container;
        return c;
    }
}
