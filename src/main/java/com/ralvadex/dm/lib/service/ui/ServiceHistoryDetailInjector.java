package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ServiceHistoryDetailInjector implements e_2<ServiceHistoryDetailFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    public ServiceHistoryDetailInjector() {
    }


    @Override
    public void a(ServiceHistoryDetailFragment instance, f_2 container) {
        // Base fields are injected first, then the fields this fragment declares itself.
        baseInjector.a(instance, container);
        // These fields are package-private because the injector assigns them directly; making them
        // private breaks this assignment.
        instance.viewModel = container.a(com.ralvadex.dm.lib.servicehistory2.ServiceHistoryViewModel.class);
        instance.itemFormatter = container.a(com.ralvadex.dm.lib.storage.injection.CurrencyFormatter.class);

        instance.dateFormatter = container.a(com.ralvadex.dm.lib.storage.injection.DateTextFormatter.class);
    }
}
