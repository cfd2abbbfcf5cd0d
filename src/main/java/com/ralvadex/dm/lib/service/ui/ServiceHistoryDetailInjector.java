/*
 * Fills a ServiceHistoryDetailFragment from a Toothpick scope. The base fragment injector runs
 * first for the inherited members, then the view model, currency formatter and date formatter are
 * taken from the same scope and assigned. ServiceHistoryDetailFactory calls it before returning
 * the fragment.
 */
package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryDetailInjector implements MemberInjector<ServiceHistoryDetailFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    public ServiceHistoryDetailInjector() {
    }


    @Override
    public void inject(ServiceHistoryDetailFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.viewModel = container.getInstance(com.ralvadex.dm.lib.servicehistory2.ServiceHistoryViewModel.class);
        instance.itemFormatter = container.getInstance(com.ralvadex.dm.lib.storage.injection.CurrencyFormatter.class);

        instance.dateFormatter = container.getInstance(com.ralvadex.dm.lib.storage.injection.DateTextFormatter.class);
    }
}
