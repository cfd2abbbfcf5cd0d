package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeRatingViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets the base fields first, then the rating presenter and the date formatter that setupRecycler
 * passes to the rating rows.
 */
public final class ItemListFragmentInjector implements e_2<ItemListFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(ItemListFragment target, f_2 scope) {
        baseInjector.a(target, scope);

        // injected presenter
        target.presenter = scope.a(EmployeeRatingViewModel.class);

        // injected dateFormatter
        target.dateFormatter = scope.a(DateTextFormatter.class);
    }

}
