package com.ralvadex.dm.lib.service.ui;

import n.a;
import n.e_2;
import n.f_2;

public final class ServiceHistoryStatusFactory implements a<ServiceHistoryStatusFragment> {

    private e_2<ServiceHistoryStatusFragment> injector = new ServiceHistoryStatusInjector();

    public ServiceHistoryStatusFactory() {
    }


    @Override
    public ServiceHistoryStatusFragment b(f_2 container) {
        // The container passes through d first, which returns it unchanged, so the injector
        // receives the same container it was given.
        container = d(container);
        ServiceHistoryStatusFragment instance = new ServiceHistoryStatusFragment();
        // Fields are filled after construction, so the fragment must not touch its injected
        // members in its constructor.
        injector.a(instance, container);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
