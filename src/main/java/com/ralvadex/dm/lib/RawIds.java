package com.ralvadex.dm.lib;

/** Raw resources. */
public final class RawIds {

    private RawIds() {
    }

    public static final int countries = R.raw.countries;
}
