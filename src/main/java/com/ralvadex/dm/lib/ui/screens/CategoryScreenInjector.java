/*
 * Fills CategoryScreen's injected fields from a Toothpick scope. BaseFragmentInjector sets the
 * base fragment fields first, then the categories view model and the date formatter used for the
 * subtitle are resolved with getInstance.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.report.dealer.ReportCategoriesViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CategoryScreenInjector implements MemberInjector<CategoryScreen> {
    private MemberInjector injector = new BaseFragmentInjector();

    @Override
    public void inject(CategoryScreen obj, Scope container) {
        injector.inject(obj, container);
        obj.viewModel = container.getInstance(ReportCategoriesViewModel.class);
        obj.subtitleFormatter = container.getInstance(DateTextFormatter.class);
    }
}
