package com.ralvadex.dm.lib.privacy.policylist;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.privacy.presenter.PrivacyPolicyPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the package-visible fields of the fragment after the base fragment fields.
 */
public final class PrivacyPolicyListInjector implements e_2<PrivacyPolicyListFragment> {

    private e_2 baseInjector;

    public PrivacyPolicyListInjector() {
        super();
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void a(PrivacyPolicyListFragment target, f_2 source) {
        // Base fields go first so the fragment's own fields are added on top of an initialised
        // base.
        baseInjector.a(target, source);
        // The presenter comes from the same container, so the fragment shares the instance the
        // module bound.
        target.presenter = source.a(PrivacyPolicyPresenter.class);
        target.formatter = source.a(DateTextFormatter.class);
    }
}
