package com.ralvadex.dm.lib.features.roadassist.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates RequestStatusFragment with its constructor, then injects presenter and screenRouter into
 * it.
 */
public final class RequestStatusFragmentFactory implements a<RequestStatusFragment> {
    private e_2<RequestStatusFragment> membersInjector = new RequestStatusFragmentInjector();

    @Override
    public RequestStatusFragment b(f_2 c) {
        c = d(c);
        RequestStatusFragment i = new RequestStatusFragment();
        // Without this call, presenter and screenRouter would be null when onViewCreated uses
        // them.
        this.membersInjector.a(i, c);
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
