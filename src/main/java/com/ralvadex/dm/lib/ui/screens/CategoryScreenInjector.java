package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.report.dealer.ReportCategoriesViewModel;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection, then sets the categories view model and the date formatter.
 */
public final class CategoryScreenInjector implements e_2<CategoryScreen> {
    private e_2 injector = new BaseFragmentInjector();

    @Override
    public void a(CategoryScreen obj, f_2 container) {
        injector.a(obj, container);
        obj.viewModel = container.a(ReportCategoriesViewModel.class);
        obj.subtitleFormatter = container.a(DateTextFormatter.class);
    }
}
