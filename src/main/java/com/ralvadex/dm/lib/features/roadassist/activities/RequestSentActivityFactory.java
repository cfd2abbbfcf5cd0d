/*
 * Creates RequestSentActivity instances for Toothpick by calling the no-argument constructor and
 * then having the member injector fill the activity's fields from the requesting scope.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestSentActivityFactory implements Factory<RequestSentActivity> {
    private MemberInjector<RequestSentActivity> membersInjector = new RequestSentActivityInjector();

    @Override
    public RequestSentActivity createInstance(Scope c) {
        c = getTargetScope(c);
        RequestSentActivity i = new RequestSentActivity();
        // Field injection happens after construction, so flowModule is still unset inside the
        // constructor.
        membersInjector.inject(i, c);
        return i;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope c) {
        return c;
    }
}
