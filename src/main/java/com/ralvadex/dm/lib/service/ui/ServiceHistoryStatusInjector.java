package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ServiceHistoryStatusInjector implements e_2<ServiceHistoryStatusFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    public ServiceHistoryStatusInjector() {
    }


    @Override
    public void a(ServiceHistoryStatusFragment instance, f_2 container) {
        // Base fields are injected first. The paged view model also serves as this screen's range
        // presenter through createPresenter.
        baseInjector.a(instance, container);
        // These fields are package-private because the injector assigns them directly; making them
        // private breaks this assignment.
        instance.viewModel = container.a(com.ralvadex.dm.lib.servicehistory2.PagedServiceHistoryViewModel.class);

        instance.formatter = container.a(com.ralvadex.dm.lib.storage.injection.DateTextFormatter.class);
    }
}
