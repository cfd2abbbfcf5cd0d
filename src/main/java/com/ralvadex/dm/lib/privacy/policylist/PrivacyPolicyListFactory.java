package com.ralvadex.dm.lib.privacy.policylist;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the fragment directly and then fills its fields through the injector, since the fragment
 * has no injecting constructor.
 */
public final class PrivacyPolicyListFactory implements a<PrivacyPolicyListFragment> {

    private e_2<PrivacyPolicyListFragment> injector;

    public PrivacyPolicyListFactory() {
        super();
        injector = new PrivacyPolicyListInjector();
    }

    @Override
    public PrivacyPolicyListFragment b(f_2 container) {
        container = d(container);
        PrivacyPolicyListFragment target = new PrivacyPolicyListFragment();
        // Injection runs before the fragment is returned, so presenter and formatter are set
        // before any lifecycle callback uses them.
        injector.a(target, container);
        return target;
    }

    /**
     * Both flags return false and d returns the container unchanged, so lookups use the container
     * as passed.
     */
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
