/*
 * Sets BaseFragment's analytics and config fields by looking each one up in the given scope.
 * BaseFragment reads config in onCreate and analytics in onResume.
 */
package com.ralvadex.dm.lib.ui.fragments;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseFragmentInjector implements MemberInjector<BaseFragment> {

    @Override
    public void inject(BaseFragment target, Scope scope) {
        target.analytics = scope.getInstance(Analytics.class);
        target.config = scope.getInstance(XmlConfig.class);
    }
}
