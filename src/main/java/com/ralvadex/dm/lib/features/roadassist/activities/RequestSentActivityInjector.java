/*
 * Fills RequestSentActivity fields from a Toothpick scope, first delegating to the base activity
 * injector for inherited fields and then setting the flow module.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestSentActivityInjector implements MemberInjector<RequestSentActivity> {
    private MemberInjector parentInjector = new BaseActivityInjector();

    @Override
    public void inject(RequestSentActivity target, Scope c) {
        this.parentInjector.inject(target, c);
        target.flowModule = c.getInstance(RsaFlowModule.class);
    }
}
