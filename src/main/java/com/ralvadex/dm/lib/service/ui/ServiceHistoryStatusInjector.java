/*
 * Fills a ServiceHistoryStatusFragment from a Toothpick scope. Inherited members go through the
 * base fragment injector first, then the paged view model and the date formatter are taken from
 * the same scope. ServiceHistoryStatusFactory calls it before returning the fragment.
 */
package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryStatusInjector implements MemberInjector<ServiceHistoryStatusFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    public ServiceHistoryStatusInjector() {
    }


    @Override
    public void inject(ServiceHistoryStatusFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.viewModel = container.getInstance(com.ralvadex.dm.lib.servicehistory2.PagedServiceHistoryViewModel.class);

        instance.formatter = container.getInstance(com.ralvadex.dm.lib.storage.injection.DateTextFormatter.class);
    }
}
