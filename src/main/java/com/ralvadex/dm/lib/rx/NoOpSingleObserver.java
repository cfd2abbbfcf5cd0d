package com.ralvadex.dm.lib.rx;

import g.a.f0.c_2;

/**
 * Discards both success and error, so the single's outcome is ignored.
 */
public class NoOpSingleObserver <T> extends c_2<T> {

    @Override
    public void a(Throwable t) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
