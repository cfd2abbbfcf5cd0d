package com.ralvadex.dm.lib.privacy.policylist;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.privacy.presenter.PrivacyPolicyPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the package-visible fields of the fragment after the base fragment fields.
 */
public final class PrivacyPolicyListInjector implements MemberInjector<PrivacyPolicyListFragment> {

    private MemberInjector baseInjector;

    public PrivacyPolicyListInjector() {
        super();
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(PrivacyPolicyListFragment target, Scope source) {
        // Base fields go first so the fragment's own fields are added on top of an initialised
        // base.
        baseInjector.inject(target, source);
        // The presenter comes from the same container, so the fragment shares the instance the
        // module bound.
        target.presenter = source.getInstance(PrivacyPolicyPresenter.class);
        target.formatter = source.getInstance(DateTextFormatter.class);
    }
}
