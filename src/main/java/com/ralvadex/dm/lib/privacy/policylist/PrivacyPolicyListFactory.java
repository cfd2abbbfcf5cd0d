package com.ralvadex.dm.lib.privacy.policylist;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds the fragment directly and then fills its fields through the injector, since the fragment
 * has no injecting constructor.
 */
public final class PrivacyPolicyListFactory implements Factory<PrivacyPolicyListFragment> {

    private MemberInjector<PrivacyPolicyListFragment> injector;

    public PrivacyPolicyListFactory() {
        super();
        injector = new PrivacyPolicyListInjector();
    }

    @Override
    public PrivacyPolicyListFragment createInstance(Scope container) {
        container = getTargetScope(container);
        PrivacyPolicyListFragment target = new PrivacyPolicyListFragment();
        // Injection runs before the fragment is returned, so presenter and formatter are set
        // before any lifecycle callback uses them.
        injector.inject(target, container);
        return target;
    }

    /**
     * Both flags return false and d returns the container unchanged, so lookups use the container
     * as passed.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
