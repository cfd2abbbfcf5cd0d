/*
 * Injects ReportFragment by running the base fragment injector first and then taking
 * LegalViewModel and Navigator from the same scope.
 */
package com.ralvadex.dm.lib.report.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.legal.LegalViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportFragmentInjector implements MemberInjector<ReportFragment> {
    private MemberInjector baseInjector;

    public ReportFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(ReportFragment instance, Scope container) {
        // Inherited fields are filled before this fragment's own two fields.
        baseInjector.inject(instance, container);
        instance.presenter = container.getInstance(LegalViewModel.class);
        instance.router = container.getInstance(Navigator.class);
    }
}
