/*
 * Fills a SearchFragment from a Toothpick scope. The BaseFragment injector runs first, then the
 * EmployeeSearchViewModel presenter is looked up by class in the same scope.
 */
package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeSearchViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchFragmentInjector implements MemberInjector<SearchFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(SearchFragment target, Scope scope) {
        baseInjector.inject(target, scope);

        // injected presenter
        target.presenter = scope.getInstance(EmployeeSearchViewModel.class);
    }

}
