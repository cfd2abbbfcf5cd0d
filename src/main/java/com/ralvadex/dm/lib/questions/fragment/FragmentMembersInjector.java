package com.ralvadex.dm.lib.questions.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.chat.screens.ChatViewModel;

import n.e_2;
import n.f_2;

public final class FragmentMembersInjector implements e_2<QuestionListFragment> {
    private e_2 delegate;

    {
        this.delegate = new BaseFragmentInjector();
    }

    /**
     * Base fragment fields are injected first, then presenter and binder, so subclass fields are
     * set after the parent's.
     */
    @Override
    public void a(QuestionListFragment target, f_2 container) {
        delegate.a(target, container);
        target.presenter = container.a(ChatViewModel.class);
        target.binder = container.a(DateTextFormatter.class);
    }

}
