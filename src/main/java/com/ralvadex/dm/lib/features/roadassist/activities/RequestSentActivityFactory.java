package com.ralvadex.dm.lib.features.roadassist.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates RequestSentActivity with its constructor and then fills its fields through the members
 * injector.
 */
public final class RequestSentActivityFactory implements a<RequestSentActivity> {
    private e_2<RequestSentActivity> membersInjector = new RequestSentActivityInjector();

    @Override
    public RequestSentActivity b(f_2 c) {
        c = d(c);
        RequestSentActivity i = new RequestSentActivity();
        // Injection runs after construction because the fields cannot be set before the object
        // exists.
        membersInjector.a(i, c);
        return i;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 c) {
        return c;
    }
}
