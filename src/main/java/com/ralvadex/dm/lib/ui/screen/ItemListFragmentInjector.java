/*
 * Fills an ItemListFragment's injected fields from a Toothpick scope. The BaseFragment injector
 * runs first. The presenter and the date formatter are then looked up by class in that same scope
 * and assigned directly to the fragment's package-visible fields.
 */
package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeRatingViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ItemListFragmentInjector implements MemberInjector<ItemListFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ItemListFragment target, Scope scope) {
        baseInjector.inject(target, scope);

        // injected presenter
        target.presenter = scope.getInstance(EmployeeRatingViewModel.class);

        // injected dateFormatter
        target.dateFormatter = scope.getInstance(DateTextFormatter.class);
    }

}
