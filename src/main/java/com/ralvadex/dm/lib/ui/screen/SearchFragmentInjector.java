package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeSearchViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the fields of a SearchFragment from the scope; the base injector runs first so the base
 * class fields are set before the presenter.
 */
public final class SearchFragmentInjector implements e_2<SearchFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(SearchFragment target, f_2 scope) {
        baseInjector.a(target, scope);

        // injected presenter
        target.presenter = scope.a(EmployeeSearchViewModel.class);
    }

}
