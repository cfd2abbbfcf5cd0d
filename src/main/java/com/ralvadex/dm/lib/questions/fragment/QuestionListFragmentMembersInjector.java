/*
 * Fills a QuestionListFragment's injected fields from a Toothpick scope. The BaseFragment fields
 * are injected first through BaseFragmentInjector, then the fragment's own view model and date
 * formatter, both resolved from the same scope.
 */
package com.ralvadex.dm.lib.questions.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.chat.screens.ChatViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class QuestionListFragmentMembersInjector implements MemberInjector<QuestionListFragment> {
    private MemberInjector delegate;

    {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(QuestionListFragment target, Scope container) {
        delegate.inject(target, container);
        target.presenter = container.getInstance(ChatViewModel.class);
        target.binder = container.getInstance(DateTextFormatter.class);
    }

}
