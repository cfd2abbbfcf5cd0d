package com.ralvadex.dm.lib.report.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.legal.LegalViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fragment fields are filled first, then the LegalViewModel and Navigator this screen uses.
 */
public final class ReportFragmentInjector implements e_2<ReportFragment> {
    private e_2 baseInjector;

    public ReportFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void a(ReportFragment instance, f_2 container) {
        baseInjector.a(instance, container);
        instance.presenter = container.a(LegalViewModel.class);
        instance.router = container.a(Navigator.class);
    }
}
