package com.ralvadex.dm.lib;

/** Integers. */
public final class IntRes {

    private IntRes() {
    }

    public static final int ERROR_RES = R.integer.ERROR_RES;
}
