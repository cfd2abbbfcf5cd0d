package com.ralvadex.dm.lib.features.roadassist.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;

import n.e_2;
import n.f_2;

/**
 * Fills BaseActivity fields first, then this activity's own flowModule field.
 */
public final class RequestSentActivityInjector implements e_2<RequestSentActivity> {
    private e_2 parentInjector = new BaseActivityInjector();

    @Override
    public void a(RequestSentActivity target, f_2 c) {
        // Base fields are set before the subclass field, so base-level state is already in place
        // when flowModule is assigned.
        this.parentInjector.a(target, c);
        target.flowModule = c.a(RsaFlowModule.class);
    }
}
